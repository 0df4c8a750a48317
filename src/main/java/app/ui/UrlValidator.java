/*
 * Reports whether a string is non-empty and fully matches Android's WEB_URL pattern; null counts
 * as empty.
 */
package app.ui;

import android.text.TextUtils;
import android.util.Patterns;

public class UrlValidator {

    public static boolean isValidUrl(final String urlAddress) {

        if (TextUtils.isEmpty(urlAddress) || !Patterns.WEB_URL.matcher(urlAddress).matches()) {
            return false;
        }
        return true;
    }
}

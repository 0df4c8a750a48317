/*
 * Converts scanned text into a string map. Text that passes UrlValidator is parsed as a Uri, its
 * four path segments become the values of the required keys in order, and its query parameters are
 * added afterwards. Any other text gives an empty map.
 */
package app.qrcode;

import android.net.Uri;

import app.ui.UrlValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class QrUriParserKt {

    private static final Map<String, String> parseQueryParams(Uri uri) {
        // LinkedHashMap keeps insertion order, so the path keys come first and the query keys
        // follow.
        Map parameters = (Map)(new LinkedHashMap());

        // Exactly four segments are required. Three or five segments give an empty map, which the
        // presenter reports as invalid text.
        if (uri.getPathSegments().size() != 4) {
            return parameters; // return empty
        }

        int i = 0;
        for (Object item : QrCodePresenterImpl.Companion.getRequiredKeys()) {
            parameters.put(item, uri.getPathSegments().get(i));
            i++;
        }

        Set<String> paramKeys = uri.getQueryParameterNames();
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(paramKeys, 10));

        int index = 0;
        for (Object item : paramKeys) {
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String name = (String)item;
            String value = uri.getQueryParameter(name);

            // checkNotNull throws if getQueryParameter returns null for a listed name. The
            // exception reaches the caller.
            Intrinsics.checkNotNull(value);
            destination.add(TuplesKt.to(item, value));
            index++;
        }

        Map pairMap = MapsKt.toMap(destination);
        // putAll runs after the path keys, so a query parameter such as PP=x overwrites the PP
        // value taken from the path.
        parameters.putAll(pairMap);
        return parameters;
    }

    public static final Map<String, String> parseScanResult(String text) {
        Object result;
        if (UrlValidator.isValidUrl(text)) {
            Uri uri = Uri.parse(text);
            result = QrUriParserKt.parseQueryParams(uri);
        } else {
            result = MapsKt.emptyMap();
        }

        return (Map) result;
    }
}

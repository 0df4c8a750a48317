/*
 * Holds one string resource id as a compile-time int constant.
 */
package com.dornevia.widexui;

public final class StringIds {
    public static final int stringResId = 2131951616;
}

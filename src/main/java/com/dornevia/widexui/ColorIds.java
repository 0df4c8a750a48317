/*
 * Holds one color resource id as a compile-time int constant.
 */
package com.dornevia.widexui;

public final class ColorIds {
    public static final int colorResId = 2131100317;
}

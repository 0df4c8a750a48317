/*
 * Holds one attribute resource id as a compile-time int constant.
 */
package com.dornevia.widexui;

public final class AttrIds {
    public static final int attrResId = 2130969587;
}

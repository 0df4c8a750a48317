/*
 * Holds two dimension resource ids as compile-time int constants.
 */
package com.dornevia.widexui;

public final class DimenIds {
    public static final int firstDimenResId = 2131165302;
    public static final int secondDimenResId = 2131165303;
}

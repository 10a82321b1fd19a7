/*
 * Static helpers for null-tolerant getter calls and color shading.
 */
package com.brivivel.android.app.utils;

import rx.functions.Func0;

public class Utils {

    public static <T> T nullSafe(Func0<T> getter) {
        try {
            // Any NullPointerException inside the getter, not only one from a null link, yields
            // null.
            return getter.call();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static int darkerColor(int color) {
        // Keeps the alpha and halves each RGB channel; masking with 0xFE first stops a channel's
        // low bit from shifting into the next, e.g. 0xFF204081 becomes 0xFF102040.
        return color & 0xFF000000 | (color & 0xFEFEFE) >> 1;
    }
}

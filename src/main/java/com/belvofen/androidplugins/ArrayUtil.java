/*
 * Tells whether an index is a valid position in an array.
 */
package com.belvofen.androidplugins;

public class ArrayUtil {
    public static boolean withinBounds(int index, Object[] array) {
        return index >= 0 && index < array.length;
    }
}

/*
 * Reports whether a string is non-null and holds at least one character.
 */
package com.belvofen.androidplugins;

public class StringUtil {
    public static boolean isValid(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        return true;
    }
}

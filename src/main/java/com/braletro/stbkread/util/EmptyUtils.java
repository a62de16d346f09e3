/*
 * Null-safe emptiness checks for any CharSequence, where null and zero length both count as empty.
 */
package com.braletro.stbkread.util;

public class EmptyUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}

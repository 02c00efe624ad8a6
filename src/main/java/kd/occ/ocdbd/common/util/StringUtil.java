/*
 * Treats null and zero-length strings alike as empty; whitespace-only strings are not.
 */
package kd.occ.ocdbd.common.util;

public class StringUtil {

    public static boolean isNull(String str) {
        return str == null || str.isEmpty();
    }
}

/*
 * Treats null and the zero-length string alike as empty.
 */
package org.garlebex.util;

public class IOUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

// Stand-in for toolsfinal's StringUtils (cn.finalteam:toolsfinal is not served by the Maven registry), written from this app's callers.
package cn.finalteam.toolsfinal;

/**
 * Empty checks for strings.
 */
public class StringUtils {

    /** true for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** true when none of the strings is empty. */
    public static boolean neitherNoEmpty(String... strs) {
        if (strs == null) {
            return false;
        }
        for (String str : strs) {
            if (isEmpty(str)) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Joins a prefix and a suffix by plain string concatenation, and nameFor, buildName, join and
 * build all pass straight to concat, so every caller gets the same result. A null argument is not
 * rejected; Java concatenation turns it into "null", so concat(null, "1") returns "null1".
 */
package strings;

/**
 * The string join the record buttons use to name a recording ("Piano_" + timestamp). The
 * screens call it under different names; each one is the same concatenation.
 */
public final class FileNames {
    private FileNames() {
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String nameFor(String prefix, String suffix) {
        return concat(prefix, suffix);
    }

    public static String buildName(String prefix, String suffix) {
        return concat(prefix, suffix);
    }

    public static String join(String prefix, String suffix) {
        return concat(prefix, suffix);
    }

    public static String build(String prefix, String suffix) {
        return concat(prefix, suffix);
    }
}

/*
 * Holds a separator string and a doubled form that joins two separators with a newline between
 * them.
 */
package unnamed;

public abstract class TextSeparators {
    public static final String separator = StringDefaults.separator();
    public static final String doubleSeparator = StringBuilderUtil.concat(TextSeparators.separator, "\n", TextSeparators.separator);
}

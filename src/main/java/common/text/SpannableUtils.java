/*
 * Trims trailing whitespace in place and returns the same builder.
 */
package common.text;

import android.text.SpannableStringBuilder;

public class SpannableUtils {
    /**
     * Drops the trailing line breaks and spaces that HTML parsing leaves after the last paragraph,
     * keeping the spans of the rest.
     */
    public static SpannableStringBuilder prepare(SpannableStringBuilder builder) {
        int end = builder.length();
        // Example: "Hi\n\n " ends at 2, so delete(2, 5) leaves "Hi"; an all-whitespace text
        // becomes empty.
        while (end > 0 && Character.isWhitespace(builder.charAt(end - 1))) {
            end--;
        }
        return builder.delete(end, builder.length());
    }
}

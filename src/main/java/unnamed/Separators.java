/*
 * Holds one constant, NONE, equal to 0, and compiles a separator-character regex when the class
 * loads.
 */
package unnamed;

import java.util.regex.Pattern;

public class Separators {
    public static final int NONE = 0;

    static {
        Pattern.compile("[-_./;:]");
    }
}

package com.prisania.lib_core.utils.constant;

import java.util.regex.Pattern;

public class RegexConstants {

    /**
     * True when the whole input matches the regex; a null input never matches.
     */
    public static boolean match(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}

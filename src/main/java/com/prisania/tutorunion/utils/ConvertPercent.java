/*
 * Makes text safe for URLDecoder by turning each % that does not start a %XX escape into %25,
 * leaving valid escapes alone.
 */
package com.prisania.tutorunion.utils;

/**
 * URLDecoder 遇到不成对的 % 会抛异常：先把不是 %XX 转义的 % 换成 %25
 */
public class ConvertPercent {

    public static String convertPercent(String str) {
        if (str == null) {
            // A null input gives an empty string rather than null.
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // A % is kept only when two more characters follow and both are hex digits: 50%off%2F
            // becomes 50%25off%2F, and a trailing %4 becomes %254.
            if (c == '%' && !(i + 2 < str.length() && isHex(str.charAt(i + 1)) && isHex(str.charAt(i + 2)))) {
                sb.append("%25");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}

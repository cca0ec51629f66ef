/*
 * Percent-encodes only the non-ASCII characters of a string, one code point at a time. ASCII,
 * spaces included, passes through unchanged.
 */
package com.renvora.plat.util;

import java.net.URLEncoder;

public class StringUtils {
    /**
     * 只把非 ASCII 字符按 UTF-8 编码，保留地址中的 ":/?&=" 等；失败返回 null。
     */
    public static String utf8Encode(String str) {
        if (str == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // Steps by code point, so a surrogate pair is encoded as one character. An emoji, for
            // example, gives four %XX bytes rather than two broken halves.
            for (int i = 0; i < str.length(); i += Character.charCount(str.codePointAt(i))) {
                int cp = str.codePointAt(i);
                // For example, é becomes %C3%A9 and a plain a stays a.
                sb.append(cp < 0x80 ? String.valueOf((char) cp) : URLEncoder.encode(String.valueOf(Character.toChars(cp)), "UTF-8"));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

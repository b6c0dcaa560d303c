// Stand-in for com.qingfengweb.javascript.Json, a small JSON helper with no public artifact: written from the app's callers.
package com.qingfengweb.javascript;

import com.google.gson.Gson;

public class Json {

    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }

    /** The text with its \\uXXXX escapes decoded. */
    public String decode(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 5;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}

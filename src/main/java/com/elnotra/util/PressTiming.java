package com.elnotra.util;

/**
 * Key press timing and small text helpers for names and texts from the servers.
 */
public final class PressTiming {
    /**
     * A key held at least this long (ms) counts as a long press.
     */
    public static long longPressDelay = 500L;

    private PressTiming() {
    }

    /**
     * Server text with its HTML entities and line breaks turned into plain characters.
     */
    public static String convertText(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("<br>", "\n").replace("<br/>", "\n").replace("\\n", "\n")
                .replace("&nbsp;", " ").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /**
     * The episode number in a show's update note, e.g. "更新至12集" gives "12"; "0" when the note
     * holds no number.
     */
    public static String extractUpdateNum(String note) {
        if (note != null) {
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(note);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return "0";
    }
}

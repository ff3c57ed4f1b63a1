package de.fenrotia.handhelp.utils;

public class Strings {

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(String s) {
        // trim() also drops tabs and newlines, so text made only of those counts as blank.
        return s == null || s.trim().isEmpty();
    }
}

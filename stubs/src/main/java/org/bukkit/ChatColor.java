// Stand-in for the chat colours: each prints as the section sign and its code.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }

    /** The host prints chat to its console without the colour codes. */
    public static String stripColor(String text) {
        return text.replaceAll("\u00A7.", "");
    }
}

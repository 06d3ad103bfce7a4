/* Plain stand-in for the Minecraft server and its Bukkit API, not the real host: only what Broke calls. */
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'),
    WHITE('f'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    /** Turns each altColorChar that comes before a colour or format code into the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-or])", "\u00a7");
    }
}

// Stand-in: chat colours, written as the game's colour codes.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), DARK_PURPLE('5'), GOLD('6'), GREEN('a'), LIGHT_PURPLE('d'), RED('c');
	private final char code;
	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00a7" + code; }
}

// Stand-in: the kinds of tree.
package org.bukkit;

public enum TreeType { SWAMP }

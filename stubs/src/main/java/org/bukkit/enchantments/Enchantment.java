// Stand-in: the enchantments the plug-in gives.
package org.bukkit.enchantments;

public enum Enchantment { DAMAGE_ALL, FIRE_ASPECT, KNOCKBACK }

// Stand-in: the potion effects the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType { DAMAGE_RESISTANCE, INVISIBILITY }

// Stand-in: the effects the plug-in shows.
package org.bukkit;

public enum Effect { HAPPY_VILLAGER, PARTICLE_SMOKE, FLAME }

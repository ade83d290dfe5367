// Stand-in: a potion effect of some ticks.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration, amplifier;
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}
	/**
	 * This text is the stub's own; Bukkit formats it differently.
	 */
	public String toString() { return type + " for " + duration + " ticks at amplifier " + amplifier; }
}

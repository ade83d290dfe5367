package com.lordetra.stickmansspells;

import org.bukkit.Effect;
import org.bukkit.Location;

// The particles the spells show, played through Spigot's particle effect call.
public enum ParticleEffect {
	HAPPY_VILLAGER(Effect.HAPPY_VILLAGER), SMOKE(Effect.PARTICLE_SMOKE), FLAME(Effect.FLAME);
	private final Effect effect;
	ParticleEffect(Effect effect) {
		this.effect = effect;
	}
	public void display(Location loc, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		loc.getWorld().spigot().playEffect(loc, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, 16);
	}
}

// Stand-in: something in the world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Dead here just means missing from the world's entity list.
 */
public class Entity {
	public Location location;
	private final UUID id = UUID.randomUUID();
	public UUID getUniqueId() { return id; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public boolean isDead() { return !getWorld().entities.contains(this); }
}

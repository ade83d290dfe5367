// Stand-in: a tiny in-memory world of blocks (air where unset) and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	public final List<Entity> entities = new ArrayList<Entity>();
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
	}
	public void strikeLightning(Location loc) { Server.log("lightning at " + loc); }
	/**
	 * Only logs; unlike Bukkit, no blocks break and nothing is hurt.
	 */
	public void createExplosion(Location loc, float power) { Server.log("explosion of power " + power + " at " + loc); }
	public void generateTree(Location loc, TreeType type) { Server.log(type + " tree at " + loc); }
	public Item dropItem(Location loc, ItemStack stack) {
		Item item = put(new Item(stack), loc);
		Server.log("dropped " + stack + " at " + loc);
		return item;
	}
	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		try {
			T entity = put(type.newInstance(), loc);
			Server.log("spawned " + type.getSimpleName() + " at " + loc);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
	private <T extends Entity> T put(T entity, Location loc) {
		entity.location = loc;
		entities.add(entity);
		return entity;
	}
	public Spigot spigot() { return new Spigot(); }

	public static class Spigot {
		/**
		 * Ignores the offsets, speed, id, data and radius, logging only count, effect and place.
		 */
		public void playEffect(Location loc, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
			Server.log(particleCount + " " + effect + " particles at " + loc);
		}
	}
}

// Stand-in: one block of the in-memory world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Material getType() { return type; }
	public void setType(Material type) {
		this.type = type;
		Server.log("block " + getLocation() + " set to " + type);
	}
	/**
	 * Only logs; Bukkit keeps the data value on the block.
	 */
	public void setData(byte data) { Server.log("block " + getLocation() + " data set to " + data); }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }
}

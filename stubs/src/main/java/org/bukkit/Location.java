// Stand-in: a position in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private double x, y, z;
	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }
	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	/**
	 * Gives x,y,z only; Bukkit's text also names the world, pitch and yaw.
	 */
	public String toString() { return format(x) + "," + format(y) + "," + format(z); }
	private static String format(double d) { return d == Math.floor(d) ? "" + (long) d : "" + d; }
}

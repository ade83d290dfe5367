// Stand-in: an item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	public final ItemStack stack;
	public Item(ItemStack stack) { this.stack = stack; }
}

// Stand-in: the player's inventory.
package org.bukkit.inventory;

import org.bukkit.Server;

public class PlayerInventory {
	/**
	 * Keeps none of the items.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) Server.log("inventory gets " + item);
	}
}

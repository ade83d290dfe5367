// Stand-in: the player is about to pick up an item.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.event.Event;

public class PlayerPickupItemEvent extends Event {
	private final Item item;
	public PlayerPickupItemEvent(Item item) { this.item = item; }
	public Item getItem() { return item; }
}

// Stand-in: the player is about to move.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks getTo, which Bukkit's move event has.
 */
public class PlayerMoveEvent extends Event {
	private final Player player;
	private final Location from;
	public PlayerMoveEvent(Player player, Location from) {
		this.player = player;
		this.from = from;
	}
	public Player getPlayer() { return player; }
	public Location getFrom() { return from; }
}

// Stand-in: something the server tells listeners of; a handler may cancel it.
package org.bukkit.event;

public class Event {
	private boolean cancelled;
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
	public boolean isCancelled() { return cancelled; }
}

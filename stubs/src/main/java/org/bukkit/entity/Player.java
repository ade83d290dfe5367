// Stand-in: the one player, who looks along +X.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {
	public ItemStack hand = new ItemStack(Material.AIR, 0);
	private final PlayerInventory inventory = new PlayerInventory();
	public void sendMessage(String message) { Server.log("message: " + message); }
	public void setHealth(double health) { Server.log("health set to " + health); }
	public double getHealthScale() { return 20; }
	public void addPotionEffect(PotionEffect effect) { Server.log("potion effect " + effect); }
	public ItemStack getItemInHand() { return hand; }
	public PlayerInventory getInventory() { return inventory; }
	public <T extends Entity> T launchProjectile(Class<T> type) { return getWorld().spawn(location, type); }
	// The first non-air block within the distance, else the last one reached.
	public Block getTargetBlock(HashSet<Byte> transparent, int distance) {
		// Ignores the transparent set and facing, stepping along +X past air; Bukkit follows the
		// view line and skips the given ids.
		Block block = location.getBlock();
		for (int i = 0; i < distance; i++) {
			block = block.getRelative(1, 0, 0);
			if (block.getType() != Material.AIR) break;
		}
		return block;
	}
}

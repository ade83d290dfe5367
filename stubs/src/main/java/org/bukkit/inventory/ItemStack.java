// Stand-in: a stack of items.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta = new ItemMeta();
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	/**
	 * Logs but keeps no enchantment, unlike Bukkit, which stores it on the stack.
	 */
	public void addUnsafeEnchantment(Enchantment enchantment, int level) { Server.log(this + " enchanted with " + enchantment + " " + level); }
	public String toString() { return amount + " " + type + (damage == 0 ? "" : ":" + damage) + (meta.name == null ? "" : " named " + meta.name); }
}

/*
 * Runs a Bukkit plugin that turns "/cast <spell>" into one-shot world effects or per-player
 * toggles. One-shot spells act on the block the player is aiming at, or on the player, and finish
 * inside onCommand. Toggle spells only add or remove the player's UUID string in one of four
 * lists. onPlayerMove reads those lists on every move to drop items, set fire, show particles or
 * apply invisibility. Dropped poop items are kept in allpoop, which the two pickup handlers check
 * so neither players nor hoppers can collect them.
 */
package com.lordetra.stickmansspells;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.CropState;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.TreeType;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Acts as the plugin, the command executor and the event listener at once, so every handler shares
 * the same toggle lists.
 */
public class StickmansSpellsCore extends JavaPlugin implements CommandExecutor, Listener {
	/**
	 * Holds UUID strings, not Player objects, so entries match the id that onCommand and
	 * onPlayerMove both build with getUniqueId().toString().
	 */
	List<String> poopers;
	public HashMap<Player, ArrayList<Entity>> poop = new HashMap<Player, ArrayList<Entity>>();
	/**
	 * Every poop item dropped by onPlayerMove; onPlayerMove removes dead entities from it just
	 * before each add, so despawned or destroyed items do not pile up.
	 */
	public ArrayList<Entity> allpoop = new ArrayList<Entity>();
	List<String> flamers;
	List<String> smokers;
	List<String> vanishers;
	/**
	 * Read from the plugin description in onEnable and shown when /cast is run with no arguments.
	 */
	static String version;
	public void onEnable() {
		poopers = new ArrayList<String>();
		flamers = new ArrayList<String>();
		smokers = new ArrayList<String>();
		vanishers = new ArrayList<String>();
		getServer().getPluginManager().registerEvents(this, this);
		version = this.getDescription().getVersion();
	}
	public void onDisable() {
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get false, which makes Bukkit print the command's
		// usage.
		if (!(sender instanceof Player)) return false;
		// Same id format as onPlayerMove uses, and it stays the same if the player changes name.
		String id = ((Entity) sender).getUniqueId().toString();
			// Any other command routed to this executor skips to the final return false.
			if (cmd.getName().equalsIgnoreCase("cast")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.GOLD+"["+ChatColor.AQUA+"Stickman's spells version "+version+" by spellwright42!"+ChatColor.GOLD+"]");
			    	sender.sendMessage(ChatColor.DARK_PURPLE+"Use /cast help to list the spells");
			    } else {
			    	// Subcommands are matched case-sensitively, so "/cast HELP" matches nothing
			    	// and sends no reply.
			    	if (args[0].equals("help")) {
			    		sender.sendMessage(ChatColor.GOLD+"Currently existing spells are: "+ChatColor.GREEN+"help, mana, bolt, break, dirty, smelt, melt, saturate, ignite-block, bang, grow, cow, fireball, poop, firetrail, smokecloud, openchant, skyarmy, update, vanish.");
			    	} else if (args[0].equals("mana")) {
			    		((Player) sender).setHealth(((Player) sender).getHealthScale()-20);
			    		sender.sendMessage(ChatColor.GOLD+"You should have read, there is no mana dummy!");
			    	} else if (args[0].equals("bolt")) {
			    		// With null as the transparent set only air is looked through; the target
			    		// is searched up to 50 blocks away.
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 50);
			    		lookingat.getWorld().strikeLightning(lookingat.getLocation());						    	
			    	} else if (args[0].equals("break")) {
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 20);
			    		if (lookingat.getType().equals(Material.BEDROCK)) {
			    			sender.sendMessage(ChatColor.RED+"Don't think I didn't take bedrock's unbreakability into considiration!");
			    		} else {
			    		// The drop takes the block's own type before the block is cleared, so
			    		// mined stone yields stone rather than what normal mining would give.
			    		lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(lookingat.getType(), 1));
			    		lookingat.setType(Material.AIR);
			    		}
			    	} else if (args[0].equals("dirty")) {
			    		// Works on any block, bedrock included; the drop uses only the location,
			    		// so clearing first is harmless.
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 20);
			    		lookingat.setType(Material.AIR);
			    		lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.DIRT, 1));
			    	} else if (args[0].equals("smelt")) {
			    		// Each ore is cleared and drops its product; sand and netherrack change in
			    		// place with no drop, and lapis is refused.
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 20);
			    		if (lookingat.getType().equals(Material.IRON_ORE)) {
			    			lookingat.setType(Material.AIR);
					    	lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.IRON_INGOT, 1));
					    } else if (lookingat.getType().equals(Material.GOLD_ORE)) {
					    	lookingat.setType(Material.AIR);
					    	lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.GOLD_INGOT, 1));
					    } else if (lookingat.getType().equals(Material.COAL_ORE)) {
					    	lookingat.setType(Material.AIR);
					    	lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.COAL, 1));
					    } else if (lookingat.getType().equals(Material.DIAMOND_ORE)) {
					    	lookingat.setType(Material.AIR);
					    	lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.DIAMOND, 1));
					    } else if (lookingat.getType().equals(Material.REDSTONE_ORE)) {
					    	lookingat.setType(Material.AIR);
					    	// Redstone ore is the only ore that gives more than one item, here
					    	// five.
					    	lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.REDSTONE, 5));
					    } else if (lookingat.getType().equals(Material.LAPIS_ORE)) {
					    	sender.sendMessage(ChatColor.RED+"NO! Lapis is too WORTHLESS to smelt! Now go and mine it like a chump!");
					    } else if (lookingat.getType().equals(Material.CACTUS)) {
					    	lookingat.setType(Material.AIR);
					    	lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.INK_SACK, 1));
					    	sender.sendMessage(ChatColor.DARK_PURPLE+"Sorry, all dyes are INK_SAC in minecraft's code. :(");
					    } else if (lookingat.getType().equals(Material.SAND)) {
					    	lookingat.setType(Material.GLASS);
					    } else if (lookingat.getType().equals(Material.EMERALD_ORE)) {
					    	lookingat.setType(Material.AIR);
					    	lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.EMERALD, 1));
					    } else if (lookingat.getType().equals(Material.NETHERRACK)) {
					    	lookingat.setType(Material.NETHER_BRICK);
					    } else if (lookingat.getType().equals(Material.QUARTZ_ORE)) {
					    	lookingat.setType(Material.AIR);
					    	lookingat.getWorld().dropItem(lookingat.getLocation(), new ItemStack(Material.QUARTZ, 1));
					    } else {
					    	sender.sendMessage(ChatColor.RED+"That can't be smelted!");
					    	sender.sendMessage(ChatColor.LIGHT_PURPLE+"Am I forgetting something smeltable? PM me on bukkit dev!");
			    		}
			    	} else if (args[0].equals("melt")) {
			    		// Range here is 30 blocks, longer than the 20 used by break, dirty and
			    		// smelt.
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 30);
			    		if (lookingat.getType().equals(Material.IRON_ORE) || lookingat.getType().equals(Material.IRON_BLOCK)) {
			    			// The iron block becomes a lava block in place.
			    			lookingat.setType(Material.LAVA);
			    		} else {
			    			sender.sendMessage(ChatColor.RED+"Only iron ore or iron blocks can be melted down.");
			    		}
			    	} else if (args[0].equals("saturate")) {
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 30);
			    		if (lookingat.getType().equals(Material.CLAY)) {
			    			lookingat.setType(Material.WATER);
			    		} else {
			    			sender.sendMessage(ChatColor.RED+"Only clay can be saturated!");
			    		}
			    	} else if (args[0].equals("ignite-block")) {
			    		// getRelative(0, 1, 0) places the fire in the block above the aimed one,
			    		// replacing whatever is there.
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 20).getRelative(0, 1, 0);
			    		lookingat.setType(Material.FIRE);
			    	} else if (args[0].equals("bang")) {
			    		((Player) sender).addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1, 10));
			    		((Player) sender).getWorld().createExplosion(((Player) sender).getLocation(), 1);
			    	} else if (args[0].equals("grow")) {
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 20);
			    		// The sapling is cleared first so the tree has room at that spot; every
			    		// sapling kind grows a swamp tree.
			    		if (lookingat.getType().equals(Material.SAPLING)) {
			    			lookingat.setType(Material.AIR);
			    			lookingat.getWorld().generateTree(lookingat.getLocation(), TreeType.SWAMP);
			    			Location loc = lookingat.getLocation();
			    			// Moves the point from the block corner toward its middle, for example
			    			// block (10, 64, -3) gives particles at (10.6, 64.3, -2.4).
			    			loc.setX((loc.getX()+0.6));
			    			loc.setY((loc.getY()+0.3));
			    			loc.setZ((loc.getZ()+0.6));
			    			ParticleEffect.HAPPY_VILLAGER.display(loc, 0.25F, 0.1F, 0.25F, 100, 20); 
			    		} else if (lookingat.getType().equals(Material.SUGAR_CANE_BLOCK)) {
			    			// Cane grows one block per cast and only when the space above is air.
			    			Block abovelookingat = lookingat.getRelative(0, 1, 0);
			    			if (abovelookingat.getType().equals(Material.AIR)) {
			    				abovelookingat.setType(Material.SUGAR_CANE_BLOCK);
			    				Location loc = abovelookingat.getLocation();
				    			loc.setX((loc.getX()+0.6));
				    			loc.setY((loc.getY()+0.3));
				    			loc.setZ((loc.getZ()+0.6));
				    			ParticleEffect.HAPPY_VILLAGER.display(loc, 0.25F, 0.1F, 0.25F, 100, 20); 
			    			}
			    		} else if (lookingat.getType().equals(Material.CROPS) || lookingat.getType().equals(Material.MELON_STEM) || lookingat.getType().equals(Material.PUMPKIN_STEM)) {
			    			// Stems get the same ripe data value as wheat crops.
			    			lookingat.setData(CropState.RIPE.getData());
			    			Location loc = lookingat.getLocation();
			    			loc.setX((loc.getX()+0.6));
			    			loc.setY((loc.getY()+0.3));
			    			loc.setZ((loc.getZ()+0.6));
			    			ParticleEffect.HAPPY_VILLAGER.display(loc, 0.25F, 0.1F, 0.25F, 100, 20); 
			    		} else if (lookingat.getType().equals(Material.GRASS) || lookingat.getType().equals(Material.SAND)) {
			    			Block abovelookingat = lookingat.getRelative(0, 1, 0);
			    			if (abovelookingat.getType().equals(Material.AIR)) {
			    				abovelookingat.setType(Material.LONG_GRASS);
			    				Location loc = abovelookingat.getLocation();
				    			loc.setX((loc.getX()+0.6));
				    			loc.setY((loc.getY()+0.3));
				    			loc.setZ((loc.getZ()+0.6));
				    			ParticleEffect.HAPPY_VILLAGER.display(loc, 0.25F, 0.1F, 0.25F, 100, 20); 
			    			}
			    		} else {
			    			sender.sendMessage(ChatColor.RED+"That can not be grown!");
			    			// Smoke at the aimed block marks the failed cast.
			    			Location loc = lookingat.getLocation();
			    			loc.setX((loc.getX()+0.6));
			    			loc.setY((loc.getY()+0.3));
			    			loc.setZ((loc.getZ()+0.6));
			    			ParticleEffect.SMOKE.display(loc, 0.25F, 0.1F, 0.25F, 100, 20);
			    		}
			    	} else if (args[0].equals("cow")) {
			    		Block lookingat = (( Player) sender).getTargetBlock(null, 20);
		    			// The cow spawns at the block's corner location.
		    			lookingat.getWorld().spawn(lookingat.getLocation(), Cow.class);
			    	} else if (args[0].equals("fireball")) {
			    		((Player) sender).launchProjectile(Fireball.class);
			   		} else if (args[0].equals("poop")) {
			    		// Each toggle flips membership: removing returns at once, adding falls
			    		// through to the same return true.
			    		if (poopers.contains(id)) {
			    			poopers.remove(id);
			    			sender.sendMessage(ChatColor.RED+"You no longer poop.");
			    			return true;
			    		} else {
			    			poopers.add(id);
			    			sender.sendMessage(ChatColor.GREEN+"You now poop.");
			    		}
			    	} else if (args[0].equals("firetrail")) {
			    		if (flamers.contains(id)) {
			    			flamers.remove(id);
			    			sender.sendMessage(ChatColor.RED+"You no longer burn the floor!");
			    			return true;
			    		} else {
			    			flamers.add(id);
			    			sender.sendMessage(ChatColor.GREEN+"You now burn the floor!");
			    		}
			    	} else if (args[0].equals("smokecloud")) {
			    		if (smokers.contains(id)) {
			    			smokers.remove(id);
			    			sender.sendMessage(ChatColor.RED+"You no longer are an ominous ball of smoke!");
			    			return true;
			    		} else {
			    			smokers.add(id);
			    			sender.sendMessage(ChatColor.GREEN+"You are now an ominous ball of smoke!");
			    		}
			    	} else if (args[0].equals("openchant")) {
			    		((Player) sender).getItemInHand().addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1000);
			    		((Player) sender).getItemInHand().addUnsafeEnchantment(Enchantment.FIRE_ASPECT, 1000);
			    		((Player) sender).getItemInHand().addUnsafeEnchantment(Enchantment.KNOCKBACK, 2);
			    	} else if (args[0].equals("skyarmy")) {
			    		((Player) sender).getInventory().addItem(new ItemStack(Material.GOLD_BLOCK, 64));
			    	} else if (args[0].equals("update")) {
			    		// The result is checked only for FAIL_DOWNLOAD; every other result sends
			    		// no message.
			    		Updater update = new Updater(this, 82710, this.getFile(),
    			            Updater.UpdateType.NO_VERSION_CHECK, true);		

    			        if (update.getResult().equals(Updater.UpdateResult.FAIL_DOWNLOAD)) {
    			            sender.sendMessage("Error! IO Exception!");
    			        }
			    	} else if (args[0].equals("vanish")) {
			    		// Vanish toggle, same pattern as poop, firetrail and smokecloud.
			    		if (vanishers.contains(id)) {
			    			vanishers.remove(id);
			    			sender.sendMessage(ChatColor.RED+"You no longer vanish!");
			    			return true;
			    		} else {
			    			vanishers.add(id);
			    			sender.sendMessage(ChatColor.GREEN+"You now vanish as you move!");
			    		}
			    	}
			    }
				// Every player's /cast subcommand, even unknown ones, returns true, so the server
				// never prints the command's usage text.
				return true;
			}
	    return false;
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		// Built the same way as in onCommand so it matches entries in the toggle lists.
		String id = e.getPlayer().getUniqueId().toString();
		// The else-if chain means a player with several toggles gets only the first in the order
		// poop, firetrail, smokecloud, vanish.
		if (poopers.contains(id)) {
			// getFrom drops the item where the player was, not where they are moving to; this
			// event also fires on head turns, so looking around drops items too.
			Location loc = e.getFrom();
			ItemStack poop = new ItemStack(Material.INK_SACK, 1, (short) 3);
			ItemMeta m = poop.getItemMeta();
			m.setDisplayName(ChatColor.GOLD+"Poop");
			poop.setItemMeta(m);
			Item item = loc.getWorld().dropItem(loc, poop);
			// Pruning before the add keeps the list limited to items still in the world.
			allpoop.removeIf(Entity::isDead);
			allpoop.add(item);
		} else if (flamers.contains(id)) {
			// Fire goes into the block at the player's feet and only if it is air, so solid blocks
			// are never replaced.
			Block b = e.getPlayer().getLocation().getBlock();
			if (b.getType().equals(Material.AIR)) {
				b.setType(Material.FIRE);
			}
			ParticleEffect.FLAME.display(e.getPlayer().getLocation(), 0, 0, 0, 1, 100);
		} else if (smokers.contains(id)) {
			ParticleEffect.SMOKE.display(e.getPlayer().getLocation(), 0, 0, 0, 0.3F, 500);
		} else if (vanishers.contains(id)) {
			// Invisibility lasts 3 ticks and is renewed on each move, so it fades soon after the
			// player stops.
			e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 3, 3));
		}
	}
	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent e) {
		Item item = e.getItem();
		// Cancelling keeps every tracked poop item on the ground for players.
		if (allpoop.contains(item)) {
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void hopperPickup(InventoryPickupItemEvent event) {
	    Item item = event.getItem();
	    // Same check for hoppers and other inventories that pull items in.
	    if (allpoop.contains(item)) {
			event.setCancelled(true);
		}
	}
}

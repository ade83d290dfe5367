// Stand-in of the Bukkit server: loads the plug-in from plugin.yml, then runs console lines as its one player.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryPickupItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	// Every change in the world, printed and kept here.
	public static final List<String> printed = new ArrayList<String>();
	private final PluginManager pluginManager = new PluginManager();
	public final World world = new World();
	public JavaPlugin plugin;
	public Player player;

	public static void log(String line) {
		System.out.println(line);
		printed.add(line);
	}
	public PluginManager getPluginManager() { return pluginManager; }
	public File getUpdateFolderFile() { return new File("plugins", "update"); }

	public static Server load() throws ReflectiveOperationException {
		printed.clear();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Server server = new Server();
		JavaPlugin plugin = server.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.server = server;
		plugin.description = new PluginDescriptionFile(yml);
		plugin.file = new File("plugins", plugin.getDescription().getName() + ".jar");
		plugin.onEnable();
		server.player = server.world.spawn(new Location(server.world, 0, 64, 0), Player.class);
		return server;
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/")) {
			String name = words[0].substring(1);
			if (plugin.getDescription().getCommands().containsKey(name)) {
				plugin.onCommand(player, new Command(name), name, Arrays.copyOfRange(words, 1, words.length));
			} else {
				log("Unknown command");
			}
		} else if (words[0].equals("set")) {
			at(words).getBlock().setType(Material.valueOf(words[4]));
		} else if (words[0].equals("hold")) {
			player.hand = new ItemStack(Material.valueOf(words[1]), 1);
		} else if (words[0].equals("tp")) {
			Location to = at(words);
			// Never checked for cancelling, so the move always happens; Bukkit puts the player
			// back when the event is cancelled.
			pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation()));
			player.location = to;
			// Items in the new block go to the player, items lying on a hopper to the hopper.
			for (Object entity : world.entities.toArray()) {
				if (!(entity instanceof Item)) continue;
				Item item = (Item) entity;
				Block block = item.getLocation().getBlock(), below = block.getRelative(0, -1, 0);
				// Pickup happens only during tp, for items in the exact block moved to or lying
				// directly on a hopper; Bukkit picks items up as the game runs, within a reach.
				if (block == to.getBlock() && passes(new PlayerPickupItemEvent(item))) {
					world.entities.remove(item);
					player.getInventory().addItem(item.stack);
				} else if (below.getType() == Material.HOPPER && passes(new InventoryPickupItemEvent(item))) {
					world.entities.remove(item);
					log("hopper at " + below.getLocation() + " takes " + item.stack);
				}
			}
		}
	}
	private boolean passes(Event event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		return !event.isCancelled();
	}
	private Location at(String[] words) {
		return new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = load();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.run(in.nextLine());
	}
}

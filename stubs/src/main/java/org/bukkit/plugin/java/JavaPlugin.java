// Stand-in: a plug-in; the server fills in its fields.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements CommandExecutor {
	public Server server;
	public PluginDescriptionFile description;
	public File file;
	public abstract void onEnable();
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public File getFile() { return file; }
	/**
	 * A plain named logger, without Bukkit's plug-in name prefix.
	 */
	public Logger getLogger() { return Logger.getLogger(description.getName()); }
}

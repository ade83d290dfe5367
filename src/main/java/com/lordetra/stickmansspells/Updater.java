/*
 * Downloads the last entry of the project's file list into the server's update folder. The list
 * comes as JSON from the host in the stickmansspells.updateHost property, else api.curseforge.com,
 * and the entry's downloadUrl is copied to a file named like the given file. All work is done in
 * the constructor; the outcome stays in result for getResult and, if announce is set, goes to the
 * plug-in logger.
 */
package com.lordetra.stickmansspells;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

// Downloads the newest file of the plug-in's project on its hosting site into the server's update folder.
public class Updater {
	public enum UpdateType { NO_VERSION_CHECK }
	public enum UpdateResult { SUCCESS, NO_FILE, FAIL_LIST, FAIL_DOWNLOAD }
	/**
	 * Stays NO_FILE only when the list loads but is empty.
	 */
	private UpdateResult result = UpdateResult.NO_FILE;

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		String host = System.getProperty("stickmansspells.updateHost", "https://api.curseforge.com");
		JSONObject newest = null;
		try (Reader list = new InputStreamReader(new URL(host + "/servermods/files?projectIds=" + id).openStream(), "UTF-8")) {
			JSONArray files = (JSONArray) new JSONParser().parse(list);
			// The list is oldest first.
			if (!files.isEmpty()) newest = (JSONObject) files.get(files.size() - 1);
		} catch (IOException | ParseException e) {
			result = UpdateResult.FAIL_LIST;
		}
		if (newest != null) {
			// NO_VERSION_CHECK: the newest file is taken whatever its version.
			File folder = plugin.getServer().getUpdateFolderFile();
			folder.mkdirs();
			try (InputStream in = new URL((String) newest.get("downloadUrl")).openStream()) {
				// The listed name is unused, so b-1.1.jar is saved as StickmansSpells.jar,
				// overwriting an earlier download.
				Files.copy(in, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				result = UpdateResult.SUCCESS;
			} catch (IOException e) {
				result = UpdateResult.FAIL_DOWNLOAD;
			}
		}
		if (announce) {
			plugin.getLogger().info(result == UpdateResult.SUCCESS ? "Downloaded " + newest.get("name") + " as " + file.getName() : "No update downloaded: " + result);
		}
	}
	public UpdateResult getResult() {
		return result;
	}
}

/*
 * Drives the plug-in end to end: each test gets a freshly loaded server from the stubs, types
 * console lines through Server.run and checks the log lines that batch added to the static printed
 * list. Setup lines (set, hold, tp) place blocks, fill the hand or move the player, who starts at
 * 0,64,0 looking along +X, so a block set at 3,64,0 is the spell's target.
 */
package com.lordetra.stickmansspells;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import servermods.UpdateSite;

// Each job typed at the stand-in server's console, with the plug-in loaded as the server loads it.
public class StickmansSpellsCoreTest {
	Server server;

	@Before
	public void load() throws Exception {
		server = Server.load();
	}
	// Types the lines and returns what they printed.
	String type(String... lines) throws Exception {
		// printed is static and keeps growing across calls, so only entries from its size before
		// this batch are joined; with 3 earlier lines, entries 3 onward are returned.
		int from = Server.printed.size();
		for (String line : lines) server.run(line);
		return String.join("\n", Server.printed.subList(from, Server.printed.size()));
	}
	void has(String out, String... parts) {
		for (String part : parts) assertTrue(out + "\nlacks: " + part, out.contains(part));
	}

	@Test
	public void bannerHelpAndUnknownWords() throws Exception {
		has(type("/cast"), "spells version 1.0 by", "Use /cast help");
		has(type("/cast help"), "help, mana, bolt, break,");
		assertEquals("", type("/cast nothing"));
		assertEquals("Unknown command", type("/spell"));
		assertFalse(server.plugin.onCommand(m -> {}, null, "cast", new String[0]));
	}

	@Test
	public void spellsOnCasterAndTarget() throws Exception {
		has(type("/cast mana"), "health set to 0.0", "there is no mana");
		// The stone at 5,64,0 is the first non-air block along +X from the player, so lightning
		// and the cow land there.
		has(type("set 5 64 0 STONE", "/cast bolt", "/cast cow"), "lightning at 5,64,0", "spawned Cow at 5,64,0");
		assertEquals("potion effect DAMAGE_RESISTANCE for 1 ticks at amplifier 10\nexplosion of power 1.0 at 0,64,0", type("/cast bang"));
		has(type("/cast fireball", "/cast skyarmy"), "spawned Fireball at 0,64,0", "inventory gets 64 GOLD_BLOCK");
		has(type("hold IRON_INGOT", "/cast openchant"), "1 IRON_INGOT enchanted with DAMAGE_ALL 1000", "FIRE_ASPECT 1000", "KNOCKBACK 2");
	}

	@Test
	public void breakDirtyAndIgnite() throws Exception {
		has(type("set 3 64 0 BEDROCK", "/cast break"), "bedrock's unbreakability");
		has(type("set 3 64 0 STONE", "/cast break"), "dropped 1 STONE at 3,64,0\nblock 3,64,0 set to AIR");
		has(type("set 3 64 0 STONE", "/cast dirty"), "block 3,64,0 set to AIR\ndropped 1 DIRT at 3,64,0");
		has(type("set 3 64 0 STONE", "/cast ignite-block"), "block 3,65,0 set to FIRE");
	}

	@Test
	public void smeltMeltAndSaturate() throws Exception {
		has(type("set 3 64 0 IRON_ORE", "/cast smelt"), "3,64,0 set to AIR\ndropped 1 IRON_INGOT at 3,64,0");
		has(type("set 3 64 0 REDSTONE_ORE", "/cast smelt"), "dropped 5 REDSTONE");
		has(type("set 3 64 0 CACTUS", "/cast smelt"), "dropped 1 INK_SACK", "all dyes are INK_SAC");
		has(type("set 3 64 0 LAPIS_ORE", "/cast smelt"), "too WORTHLESS");
		has(type("set 3 64 0 STONE", "/cast smelt"), "can't be smelted");
		has(type("set 3 64 0 IRON_BLOCK", "/cast melt", "/cast melt"), "set to LAVA", "Only iron ore or iron blocks");
		has(type("set 3 64 0 CLAY", "/cast saturate", "/cast saturate"), "set to WATER", "Only clay");
	}

	@Test
	public void grow() throws Exception {
		// Fractional coordinates print in full while whole ones drop the .0, hence 3,64,0 and
		// 3.6,64.3,0.6 side by side.
		has(type("set 3 64 0 SAPLING", "/cast grow"), "3,64,0 set to AIR\nSWAMP tree at 3,64,0\n20 HAPPY_VILLAGER particles at 3.6,64.3,0.6");
		has(type("set 3 64 0 SUGAR_CANE_BLOCK", "/cast grow"), "3,65,0 set to SUGAR_CANE_BLOCK");
		has(type("set 3 64 0 CROPS", "/cast grow"), "3,64,0 data set to 7");
		has(type("set 3 64 0 GRASS", "set 3 65 0 AIR", "/cast grow"), "3,65,0 set to LONG_GRASS\n20 HAPPY_VILLAGER");
		has(type("set 3 64 0 STONE", "/cast grow"), "can not be grown", "20 PARTICLE_SMOKE particles at 3.6,64.3,0.6");
	}

	@Test
	public void poopIsNeverPickedUp() throws Exception {
		// Off the hopper and back onto the poop lying on it, then poop off and away.
		String out = type("/cast poop", "set 0 63 0 HOPPER", "tp 1 64 0", "tp 0 64 0", "/cast poop", "tp 2 64 0");
		has(out, "dropped 1 INK_SACK:3 named \u00a76Poop at 0,64,0", "no longer poop");
		// No "takes" or "inventory" line means both pickup events were cancelled.
		assertFalse(out, out.contains("takes") || out.contains("inventory"));
		// The last move starts from 0,64,0, so one match means no poop was dropped there after the
		// second /cast poop.
		assertEquals(out.indexOf("Poop at 0,64,0"), out.lastIndexOf("Poop at 0,64,0"));
	}

	@Test
	public void moveToggles() throws Exception {
		has(type("/cast firetrail", "tp 1 64 0"), "block 0,64,0 set to FIRE\n100 FLAME particles at 0,64,0");
		has(type("/cast firetrail", "/cast smokecloud", "tp 2 64 0"), "no longer burn", "500 PARTICLE_SMOKE particles at 1,64,0");
		has(type("/cast smokecloud", "/cast vanish", "tp 3 64 0"), "potion effect INVISIBILITY for 3 ticks at amplifier 3");
		// Poop comes before vanish; then a second vanish turns it off.
		assertFalse(type("/cast poop", "tp 4 64 0", "/cast poop", "/cast vanish", "tp 5 64 0").contains("INVISIBILITY"));
	}

	@Test
	public void updateSavesTheNewestFileOrTellsOfAFailedDownload() throws Exception {
		Path site = Files.createTempDirectory("site"), project = Files.createDirectories(site.resolve("82710"));
		// Names sort a before b, so b-1.1.jar is listed last and taken as newest; its content byte
		// 2 is checked below.
		Files.write(project.resolve("a-1.0.jar"), new byte[] {1});
		Files.write(project.resolve("b-1.1.jar"), new byte[] {2});
		HttpServer http = UpdateSite.start(0, site.toFile());
		System.setProperty("stickmansspells.updateHost", "http://127.0.0.1:" + http.getAddress().getPort());
		try {
			// The updater reports through the plug-in logger, not Server.log, so a success adds no
			// lines to printed.
			assertEquals("", type("/cast update"));
			assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File("plugins/update/StickmansSpells.jar").toPath()));
			// A folder is listed but can't be downloaded.
			Files.createDirectory(project.resolve("c-1.2.jar"));
			has(type("/cast update"), "Error! IO Exception!");
		} finally {
			http.stop(0);
		}
	}
}

/*
 * Loads and enables the ColouredMOTD plugin in a new temporary folder before each test and checks
 * its replies to commands from op and non-op senders; placeholders here use long names such as
 * %newline% and %servername%.
 */
package com.Mellafen;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ColouredMOTDTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Server server = new Server();
	private ColouredMOTD plugin;
	private Path config;

	@Before
	public void enable() throws Exception {
		plugin = (ColouredMOTD) server.load(getClass().getClassLoader(), folder.getRoot());
		config = folder.getRoot().toPath().resolve("ColouredMOTD/config.yml");
	}

	private List<String> type(boolean op, String line) {
		return server.dispatch(plugin, op, line);
	}

	@Test
	public void enableWritesBundledConfig() throws Exception {
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));
	}

	@Test
	public void reloadOnlyWithAdmin() throws Exception {
		Files.writeString(config, "MOTD: '&bNew%newline%&z'");
		// A non-op reload gets no message at all, not even a usage line.
		assertEquals(List.of(), type(false, "cmotd reload"));
		assertEquals(List.of("§aColouredMOTD reloaded."), type(true, "cmotd rl"));
		// After the op reload, a non-op show returns only the MOTD, with each %newline% turned
		// into a line break.
		assertEquals(List.of("§bNew\n§z"), type(false, "cmotd show"));
	}

	@Test
	public void helpForHelpQuestionAndOtherCommands() {
		List<String> help = type(false, "cmotd help");
		assertEquals(List.of("§8§m------+§r §6§lColouredMOTD §8§m+------", 7), List.of(help.get(0), help.size()));
		assertEquals(help, type(false, "cmotd ?"));
		assertEquals(help, type(true, "cmotd"));
		// An extra argument after show falls back to help.
		assertEquals(help, type(true, "cmotd show all"));
	}

	@Test
	public void pingFillsPlaceholdersThenTranslatesFirstLineBreak() throws Exception {
		Files.writeString(config, "MOTD: '&a%servername% %ip%%newline%%onlineplayers%/%maxplayers%%newline%'");
		type(true, "cmotd rl");
		// The property is set after the reload yet still used, so the name is read at ping time,
		// and its &c is translated too.
		System.setProperty("server-name", "&cS");
		assertEquals("§a§cS localhost/127.0.0.1\n0/20%newline%", server.ping());
	}

	@Test
	public void msgTranslatesColourCodes() {
		List<String> sent = new ArrayList<>();
		plugin.msg(Server.sender(false, sent), "&aHi &z");
		assertEquals(List.of("§aHi &z"), sent);
	}
}

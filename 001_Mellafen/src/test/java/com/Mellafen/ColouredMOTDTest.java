/*
 * Loads and enables the ColouredMOTD plugin in a new temporary folder before each test, then sends
 * it commands as an op or non-op sender and checks the messages returned; motd rewrites config.yml
 * and reloads so that show and ping see the new value.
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
		// load names the data folder after plugin.yml's name, which this path assumes is
		// ColouredMOTD.
		config = folder.getRoot().toPath().resolve("ColouredMOTD/config.yml");
	}

	private void motd(String motd) throws Exception {
		Files.writeString(config, "MOTD: '" + motd + "'");
		type(true, "cmotd rl");
	}

	private List<String> type(boolean op, String line) {
		return server.dispatch(plugin, op, line);
	}

	@Test
	public void enableWritesBundledConfig() throws Exception {
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));
	}

	@Test
	public void reloadSendsOldMessageThenReadsConfig() throws Exception {
		Files.writeString(config, "Messages:\n  Reload: '&bNew'");
		assertEquals(List.of("§aColouredMOTD reloaded."), type(true, "cmotd reload"));
		assertEquals("§bNew", type(true, "cmotd rl").get(0));
	}

	@Test
	public void showTurnsEveryAmpersandAndLineBreak() throws Exception {
		// Every & becomes §, even before z, and every %n% becomes a line break.
		motd("&aA%n%B%n%&z");
		assertEquals(List.of("§6§lCurrent MOTD:", "§aA\nB\n§z"), type(true, "cmotd show"));
	}

	@Test
	public void helpForHelpQuestionBareAndNonAdmin() {
		List<String> help = type(true, "cmotd help");
		assertEquals(List.of("§8§m------+§r §6§lColouredMOTD §8§m+------", 8), List.of(help.get(0), help.size()));
		assertEquals(help, type(true, "cmotd ?"));
		assertEquals(help, type(true, "cmotd"));
		assertEquals(help, type(false, "cmotd show"));
		assertEquals(help, type(false, "cmotd set &aHi"));
	}

	@Test
	public void setSavesMotdAndWithoutMessageSaysInvalid() {
		// Split on runs of spaces, the args are &bHi and there, and show gives them back with a
		// trailing space.
		assertEquals(List.of("§aMOTD set."), type(true, "cmotd set &bHi  there"));
		type(true, "cmotd rl");
		assertEquals("§bHi there ", type(true, "cmotd show").get(1));
		assertEquals(List.of("§cUsage: /cmotd set <message>"), type(true, "cmotd set"));
	}

	@Test
	public void pingTranslatesFirstLineBreakAndFillsPlaceholders() throws Exception {
		motd("&a%sn% %ip%%n%%ops%/%mps%%n%");
		// An unset server-name gives Unknown Server, %ip% gives the loopback address and the
		// counts are 0 and 20; only the first %n% breaks the line.
		assertEquals("§aUnknown Server localhost/127.0.0.1\n0/20%n%", server.ping());
	}

	@Test
	public void msgTranslatesColourCodes() {
		List<String> sent = new ArrayList<>();
		plugin.msg(Server.sender(false, sent), "&aHi &z");
		// Here &z stays as typed, whereas show turned it into §z.
		assertEquals(List.of("§aHi &z"), sent);
	}
}

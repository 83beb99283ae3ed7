// A stand-in for a Bukkit server: see README.md.
package org.bukkit;

import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public JavaPlugin load(ClassLoader loader, File folder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main"))
				.getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, description.getString("name")));
		plugin.onEnable();
		return plugin;
	}

	// Returns what a sender with every permission or none is sent, and the usage on a false return.
	public List<String> dispatch(JavaPlugin plugin, boolean op, String line) {
		List<String> sent = new ArrayList<>();
		String[] words = line.trim().split(" +");
		String usage = plugin.getDescription().getString("commands." + words[0].toLowerCase() + ".usage");
		if (!plugin.onCommand(sender(op, sent), new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))
				&& usage != null) {
			// The usage is added as one message, whereas Bukkit splits it on line breaks.
			sent.add(usage.replace("<command>", words[0]));
		}
		return sent;
	}

	public String ping() throws ReflectiveOperationException {
		// The address, MOTD and player counts are fixed here, whereas Bukkit takes them from the
		// pinging client and the server's settings.
		ServerListPingEvent event = new ServerListPingEvent(InetAddress.getLoopbackAddress(), "A Minecraft Server", 0, 20);
		pluginManager.callEvent(event);
		return event.getMotd();
	}

	// A player that keeps what it is sent in sent.
	public static Player sender(boolean op, List<String> sent) {
		return new Player() {
			public void sendMessage(String message) {
				sent.add(message);
			}

			public boolean hasPermission(String name) {
				// Every permission gets the same answer, op, unlike Bukkit, which checks each
				// permission node.
				return op;
			}
		};
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File jar = new File(args[0]).getAbsoluteFile();
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() },
				Server.class.getClassLoader()), jar.getParentFile());
		Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			if (line.equals("ping")) {
				System.out.println(server.ping());
			} else if (line.startsWith("/")) {
				server.dispatch(plugin, false, line.substring(1)).forEach(System.out::println);
			} else if (!line.isBlank()) {
				server.dispatch(plugin, true, line).forEach(System.out::println);
			}
		}
		plugin.onDisable();
	}
}

// A stand-in for a Bukkit server (see README.md): it loads one plug-in jar and takes console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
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

	// Loads the plug-in whose plugin.yml the loader holds, with its data folder in folder, and enables it.
	public JavaPlugin load(ClassLoader loader, File folder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main"))
				.getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, description.getString("name")));
		plugin.onEnable();
		return plugin;
	}

	// A command line as typed, without its '/'; a false return also sends the command's usage.
	public void dispatch(JavaPlugin plugin, CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String usage = plugin.getDescription().getString("commands." + words[0].toLowerCase() + ".usage");
		if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))
				&& usage != null) {
			sender.sendMessage(usage.replace("<command>", words[0]));
		}
	}

	// A client's server-list ping: returns the MOTD that the plug-ins set.
	public String ping() throws ReflectiveOperationException {
		ServerListPingEvent event = new ServerListPingEvent(InetAddress.getLoopbackAddress(), "A Minecraft Server", 0, 20);
		pluginManager.callEvent(event);
		return event.getMotd();
	}

	// Prints what it is sent; holds every permission or none.
	private static Player sender(boolean op) {
		return new Player() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String name) {
				return op;
			}
		};
	}

	// Takes the path of a plug-in jar; its data folder goes beside the jar.
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File jar = new File(args[0]).getAbsoluteFile();
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() },
				Server.class.getClassLoader()), jar.getParentFile());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.equals("ping")) {
				System.out.println(server.ping());
			} else if (line.startsWith("/")) {
				server.dispatch(plugin, sender(false), line.substring(1));
			} else if (!line.isBlank()) {
				server.dispatch(plugin, sender(true), line);
			}
		}
		plugin.onDisable();
	}
}

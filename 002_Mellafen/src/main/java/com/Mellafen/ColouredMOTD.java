/*
 * Replaces the server-list MOTD with text from the config, filling in placeholders and colour
 * codes on every ping, and offers a /cmotd command to reload the config, show the MOTD or print
 * help. onEnable registers the class as its own event listener and makes sure a config file
 * exists. Both the command and the ping handler read the config each time they run, so a reload
 * takes effect on the next ping.
 */
package com.Mellafen;

import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class ColouredMOTD extends JavaPlugin implements Listener{

    private Logger log = Logger.getLogger("Minecraft");

    @Override
    public void onEnable() {
	getServer().getPluginManager().registerEvents(this, this);
	// saveDefaultConfig only writes the bundled config.yml when no file exists yet, so an edited
	// config is kept.
	getConfig().options().copyDefaults(true);
	saveDefaultConfig();
	log.info("[ColouredMOTD] by ExampleDev");

    }

    @Override
    public void onDisable() {
    }

    public void msg(Player p, String msg) {
	// Turns '&' colour codes into section-sign codes before sending, e.g. "&aHi" becomes green
	// "Hi".
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }
    public boolean onCommand(CommandSender sender, Command cmd,
	    String label, String[] args) {
	if (cmd.getName().equalsIgnoreCase("cmotd")) {
	    // Any argument count other than one prints the help block; a single unknown argument
	    // prints nothing.
	    if (args.length == 1) {
		if ((args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) && sender.hasPermission("cmotd.admin")) {

		    sender.sendMessage(getConfig().getString("Reload-Message")
			    .replace("&", "§"));
		    // The message is read before the reload, so it comes from the config that was in
		    // memory until now.
		    this.reloadConfig();
		}
		if (args[0].equalsIgnoreCase("show")) {
		    // Only colours and every %newline% are replaced here; the ping-only placeholders such
		    // as %ip% are shown as written.
		    sender.sendMessage(getConfig().getString("MOTD").replace("&", "§").replace("%newline%", "\n"));
		}
		if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m------+&r &6&lColouredMOTD &8&m+------"));
		   sender.sendMessage("");
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aCommands:"));
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd &7- Main command for this plugin."));
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [reload][rl] &7- Reloads the plugin!"));
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [show] &7- Check what the MOTD is currently."));
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [help][?] &7- Shows all help on the MOTD."));
		} 
		
	    } else {
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m------+&r &6&lColouredMOTD &8&m+------"));
		   sender.sendMessage("");
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aCommands:"));
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd &7- Main command for this plugin."));
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [reload][rl] &7- Reloads the plugin!"));
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [show] &7- Check what the MOTD is currently."));
		   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [help][?] &7- Shows all help on the MOTD."));
		
	    }
	} 
	// Returning true stops Bukkit from printing the command's usage text.
	return true;

    }
    
    
    @EventHandler
    public void onServerListPing(ServerListPingEvent e) {
	// Fill in the placeholders before the MOTD is sent
	String motd = getConfig().getString("MOTD")
		.replace("%ip%", e.getAddress().toString())
		.replace("%servername%", Bukkit.getServerName())
		.replace("%onlineplayers%", String.valueOf(e.getNumPlayers()))
		.replace("%maxplayers%", String.valueOf(e.getMaxPlayers()));
	// Only the first %newline% becomes a line break: "A%newline%B%newline%C" gives
	// "A\nB%newline%C".
	e.setMotd(ChatColor.translateAlternateColorCodes('&', motd).replaceFirst("%newline%", "\n"));
	}

}

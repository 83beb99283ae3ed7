/*
 * Keeps a server-list message of the day in the plugin config, lets admins show, reload or replace
 * it with /cmotd, and writes it into every server-list ping. onEnable registers this class as its
 * own listener and prepares the config. onCommand writes the "MOTD" key, and onServerListPing
 * reads it fresh on each ping, so a new message shows on the next ping with no reload. Reply texts
 * come from keys under "Messages".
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

public class ColouredMOTD extends JavaPlugin implements Listener {

	private Logger log = Logger.getLogger("Minecraft");

	// Enable the plugin.
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		// copyDefaults merges the bundled defaults into the loaded config, and saveDefaultConfig
		// writes config.yml only when it does not exist yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		log.info("[ColouredMOTD] by ExampleDev");
		log.info("[ColouredMOTD] v" + this.getDescription().getVersion());
	}

	// Disable the plugin.
	public void onDisable() {
	}

  /**
   * Converts only '&' followed by a valid code letter, unlike the replace('&', '§') calls below,
   * which turn every ampersand into a colour marker.
   */
  public void msg(Player p, String msg) { 
	p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg)); 
	}

	@Override
	// Checks on command issue.
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		if (cmd.getName().equalsIgnoreCase("cmotd")) { // If the player typed
														// /cmotd then do the
														// following...
			
			if (args.length == 1 && !args[0].equalsIgnoreCase("set") && sender.hasPermission("cmotd.admin")) {
				// This branch needs exactly one argument other than "set" and the admin
				// permission; an unknown word such as "foo" sends nothing but still returns true.
				if(args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")){
					// The reply is read before reloadConfig, so it comes from the config as it was
					// before the reload.
					sender.sendMessage(getConfig().getString("Messages.Reload").replace('&', '§'));
					this.reloadConfig();
				}
				if(args[0].equalsIgnoreCase("show")){
					sender.sendMessage(("&6&lCurrent MOTD:").replace('&', '§'));
					sender.sendMessage(getConfig().getString("MOTD").replace("&", "§").replace("%n%", "\n"));
				}
				//Sends the help.
				if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")){
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m------+&r &6&lColouredMOTD &8&m+------"));
					sender.sendMessage("");
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aCommands:"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd &7- Main command for this plugin."));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [reload][rl] &7- Reloads the plugin!"));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [show] &7- Check what the MOTD is currently."));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [help][?] &7- Shows all help on the MOTD."));
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [set] <message> &7- Sets the MOTD to this."));
				}
				
			} else if(args.length > 0 && args[0].equalsIgnoreCase("set") && sender.hasPermission("cmotd.admin")){
				if(args.length > 1){
					StringBuilder s = new StringBuilder();
					// Each word is followed by a space, so "/cmotd set &aHi there" stores "§aHi
					// there " with a trailing space and with codes already converted.
					for(int i=1; i<args.length; i++){
					     s.append(args[i]+" ");
					}
					getConfig().set("MOTD", s.toString().replace('&', '§'));
					this.saveConfig();
					sender.sendMessage(getConfig().getString("Messages.MOTD-Set").replace('&', '§'));
	 	            return true;
	 	        }else{
	 	        	sender.sendMessage(getConfig().getString("Messages.Invalid-Args").replace('&', '§'));
	 	        }
			} else {

				//Sends the help.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m------+&r &6&lColouredMOTD &8&m+------"));
				sender.sendMessage("");
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aCommands:"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd &7- Main command for this plugin."));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [reload][rl] &7- Reloads the plugin!"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [show] &7- Check what the MOTD is currently."));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [help][?] &7- Shows all help on the MOTD."));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/cmotd [set] <message> &7- Sets the MOTD to this."));
			}
			// Any /cmotd returns true, so Bukkit never prints its usage text; a sender without
			// cmotd.admin gets the help above.
			return true;
		}
		return false;
	}
	
	@EventHandler
	public void onServerListPing(ServerListPingEvent e){
		// Only the first %n% becomes a line break here, while "show" replaces all of them; %ip%
		// takes InetAddress.toString, which puts a slash before the numeric address.
		e.setMotd(ChatColor.translateAlternateColorCodes('&', getConfig().getString("MOTD")).replaceFirst("%n%", "\n")
			.replaceAll("%ip%", e.getAddress().toString())
			.replaceAll("%sn%", Bukkit.getServerName())
			.replaceAll("%ops%", String.valueOf(e.getNumPlayers()))
			.replaceAll("%mps%", String.valueOf(e.getMaxPlayers())));
	}
}

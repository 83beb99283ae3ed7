// A stand-in for the Bukkit API (see README.md), written from what the plug-ins call.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}

// A stand-in for the Bukkit API: see README.md.
package org.bukkit.event.server;

import java.net.InetAddress;

public class ServerListPingEvent {

	private final InetAddress address;
	private String motd;
	private final int numPlayers;
	/**
	 * Max players is fixed here, while Bukkit's event also has setMaxPlayers.
	 */
	private final int maxPlayers;

	public ServerListPingEvent(InetAddress address, String motd, int numPlayers, int maxPlayers) {
		this.address = address;
		this.motd = motd;
		this.numPlayers = numPlayers;
		this.maxPlayers = maxPlayers;
	}

	public InetAddress getAddress() {
		return address;
	}

	public int getNumPlayers() {
		return numPlayers;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}
}

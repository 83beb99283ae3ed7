// A stand-in for the Bukkit API: see README.md.
package org.bukkit;

public final class Bukkit {

	// The running server's name, from the system property server-name.
	public static String getServerName() {
		return System.getProperty("server-name", "Unknown Server");
	}
}

// A stand-in for the Bukkit API (see README.md), written from what the plug-ins call.
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;

// A plugin's plugin.yml.
public class PluginDescriptionFile extends FileConfiguration {

	public PluginDescriptionFile(InputStream in) {
		super(in);
	}

	public String getVersion() {
		return getString("version");
	}
}

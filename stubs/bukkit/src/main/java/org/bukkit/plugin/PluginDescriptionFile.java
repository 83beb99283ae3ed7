// A stand-in for the Bukkit API: see README.md.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile extends FileConfiguration {

	public PluginDescriptionFile(InputStream in) throws IOException {
		super(in, null);
	}

	public String getVersion() {
		return getString("version");
	}
}

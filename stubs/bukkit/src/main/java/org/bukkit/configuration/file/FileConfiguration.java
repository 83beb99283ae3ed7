// A stand-in for the Bukkit API: see README.md.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// YAML, read and written as UTF-8; a key it lacks is read from its defaults.
public class FileConfiguration {

	private final Map<String, Object> root;
	private final FileConfiguration defaults;
	private boolean copyDefaults;

	// Reads the YAML from in, or starts empty when in is null.
	public FileConfiguration(InputStream in, FileConfiguration defaults) throws IOException {
		this.defaults = defaults;
		try (InputStream stream = in) {
			Map<String, Object> map = stream == null ? null
					: new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
			root = map == null ? new LinkedHashMap<>() : map;
		}
	}

	public FileConfiguration options() {
		return this;
	}

	// When true, save also writes the defaults of missing keys.
	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	// A dotted path goes into sections: "Messages.Reload".
	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value != null ? value.toString() : defaults != null ? defaults.getString(path) : null;
	}

	public void set(String path, Object value) {
		root.put(path, value);
	}

	public void save(File file) {
		if (copyDefaults && defaults != null) {
			defaults.root.forEach(root::putIfAbsent);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.writeString(file.toPath(), new Yaml(options).dump(root), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

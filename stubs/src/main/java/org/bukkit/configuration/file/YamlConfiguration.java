package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration: top-level keys read from YAML; a key set nowhere reads false. */
public class YamlConfiguration {
  private final Map<String, Object> values = new HashMap<>();

  /** Reads the keys of a YAML document over those read before. */
  public void load(InputStream in) {
    Map<String, Object> read = new Yaml().load(in);
    if (read != null) {
      values.putAll(read);
    }
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(values.get(path));
  }
}

// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(File file) {
        try (Reader reader = new FileReader(file)) { values = new Yaml().load(reader); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * Reads top-level keys only, while Bukkit also resolves dotted paths.
     */
    public int getInt(String path) { return ((Number) values.getOrDefault(path, 0)).intValue(); }
    public List<String> getStringList(String path) { return (List<String>) values.getOrDefault(path, new ArrayList<>()); }
}

// Stand-in for Bukkit's JavaPlugin; the host sets its data folder.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private File dataFolder;
    public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }
    public void onEnable() {}
    public void onDisable() {}
    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }
    /**
     * Rereads the file on each call, whereas Bukkit caches the config.
     */
    public FileConfiguration getConfig() { return new FileConfiguration(new File(dataFolder, "config.yml")); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        if (!file.exists()) try (InputStream in = getClass().getResourceAsStream("/config.yml")) { Files.copy(in, file.toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}

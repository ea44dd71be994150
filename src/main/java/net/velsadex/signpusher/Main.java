package net.velsadex.signpusher;

import java.util.logging.Logger;

import net.velsadex.signpusher.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The static getters are filled in onEnable, so they return null until the plugin has been
 * enabled.
 */
public final class Main extends JavaPlugin {

    // The instance of our plugin
    private static Main instance;
    /**
     * PlayerListener reads this in its field initializers, so it must be set before that listener
     * is constructed.
     */
    private static FileConfiguration config;

    // instance getters
    public static Main getInstance() {
        return instance;
    }
    public static FileConfiguration getCfg() {
        return config;
    }

    // Plugin logger
    private static Logger logger;
    public static Logger getLog() {
        return logger;
    }



    /**
     * The config has to load before listenerRegistration, because building PlayerListener calls
     * getCfg().
     */
    @Override
    public void onEnable() {

        // initiate the instance
        instance = this;

        // Get the resource logger
        logger = this.getLogger();

        // Config setup
        handleConfig();

        // Event listeners
        listenerRegistration();
    }

    @Override
    public void onDisable() {
    }

    // Register events
    private void listenerRegistration() {

        // the plugin manager
        PluginManager manager = Bukkit.getPluginManager();

        // Event registrations
        manager.registerEvents(new PlayerListener(), this);

    }

    // check the config file
    private void handleConfig() {
        // Save the default config file
        saveDefaultConfig();
        // set instance variable to config file object
        config = getConfig();
    }
}

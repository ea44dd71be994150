// Stand-in for a Minecraft server: enables the plugin plugin.yml names; typed lines fire events.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private static final Map<String, World> worlds = new HashMap<>();
    private static final Map<String, Player> players = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
        plugin.setDataFolder(new File("plugins", yml.get("name")));
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            try { run(in.nextLine().trim().split(" +")); } catch (Exception e) { System.out.println(e); }
        }
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    private static void run(String[] w) throws Exception {
        if (w[0].equals("block")) { location(w, 1).getBlock().setType(Material.valueOf(w[5])); return; }
        Player player = players.computeIfAbsent(w[1], name -> new Player());
        if (w[0].equals("op")) player.setOp(true);
        else if (w[0].equals("move")) System.out.println("velocity " + move(player, location(w, 2)));
        else if (w[0].equals("quit")) Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(players.remove(w[1])));
        else if (w[0].equals("fall")) System.out.println("fall damage " + (fall(player) ? "cancelled" : "taken"));
    }

    private static Location location(String[] w, int i) {
        return new Location(worlds.computeIfAbsent(w[i], World::new), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]), Double.parseDouble(w[i + 3]));
    }

    /**
     * A real server fires PlayerMoveEvent before the location changes. Here the player is
     * teleported first.
     */
    public static Vector move(Player player, Location to) {
        player.setVelocity(new Vector(0, 0, 0));
        player.teleport(to);
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player));
        return player.getVelocity();
    }

    public static boolean fall(Player player) {
        EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }
}

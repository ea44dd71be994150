package net.velsadex.signpusher.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.velsadex.signpusher.Main;
import net.velsadex.signpusher.utils.BlockHelper;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class PlayerListener implements Listener {



    /**
     * Holds the time in ms of each player's last handled move. Later moves within delay ms are
     * skipped, which throttles the sign scan.
     */
    private HashMap<Player, Long> lastChecks = new HashMap<Player, Long>();

    /**
     * Holds the time in ms of each player's last push. No new push happens until that entry is
     * older than timeout ms.
     */
    private HashMap<Player, Long> pushedPlayers = new HashMap<Player, Long>();

    /**
     * Players in this list have their next fall damage cancelled. They are added on a push and
     * removed on landing, quit or after one fall hit.
     */
    private List<Player> fallDamageDisabled = new ArrayList<Player>();


    /**
     * These config values are read once, when the listener is constructed.
     */
    private int delay = Main.getCfg().getInt("delay");

    private int timeout = Main.getCfg().getInt("timeout");

    private int radius = Main.getCfg().getInt("radius");

    private int blocks = Main.getCfg().getInt("blocks");

    private List<String> enabledWorlds = Main.getCfg().getStringList("worlds");



    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {



        // get the player
        Player player = event.getPlayer();

        // Get if the world is enabled
        if(!enabledWorlds.contains(player.getWorld().getName())) return;


        // Check if the player has been checked before
        if(lastChecks.containsKey(player)) {

            // Check if time since last check does not exceed the set delay
            if(System.currentTimeMillis() - lastChecks.get(player) <= delay) {
                return;
            }

        }

        // put last check time in the map
        lastChecks.put(player, System.currentTimeMillis());

        // check if player has bypass permission
        if(player.hasPermission("signpusher.bypass")) {
            // The check time is already recorded at this point, so bypassing players are throttled
            // too.
            return;
        }

        // Check if player gets no fall damage
        if(fallDamageDisabled.contains(player)) {
            // Landing means a non-air block below and a whole-number Y. For example, 64.0 counts
            // as landed but 64.3 does not.
            if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR && player.getLocation().getY() % 1 == 0.0) {
                fallDamageDisabled.remove(player);
            }
        }

        // Check if player recently has been pushed
        if(pushedPlayers.containsKey(player)) {
            // Removing an expired entry here lets the same move push the player again.
            if(System.currentTimeMillis() - pushedPlayers.get(player) > timeout) {
                pushedPlayers.remove(player);
            }
        }

        // Check if player has not been pushed
        if(!pushedPlayers.containsKey(player)) {

            // Loop all blocks around
            for(Block block : BlockHelper.getNearbyBlocks(player.getLocation(), radius)) {

                // Check if block type is matching a sign
                if(block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN) {

                    // Get the center point
                    Location centerLocation = block.getLocation();

                    // Get the player to throw location
                    Location playerToThrowLocation = player.getEyeLocation();


                    // Create a vector between the two positions
                    double x = playerToThrowLocation.getX() - centerLocation.getX();
                    // The offset runs from the sign block's corner to the eyes, so the push points
                    // away from the sign.
                    double y = playerToThrowLocation.getY() - centerLocation.getY();
                    double z = playerToThrowLocation.getZ() - centerLocation.getZ();

                    // create vector object
                    Vector throwVector = new Vector(x,y,z);

                    // Normalize vector
                    throwVector.normalize();

                    // Scale to the configured strength with a fixed upward push
                    throwVector.multiply(blocks);
                    // Y is set after scaling, so the lift is always 0.5. With blocks 2 and
                    // direction (0.6,0,0.8), the velocity is (1.2,0.5,1.6). When several signs are
                    // in range, the last one looped wins.
                    throwVector.setY(0.5);
                    // Throw the player away
                    player.setVelocity(throwVector);

                    // Put the player in the timeout list
                    pushedPlayers.put(player, System.currentTimeMillis());

                    // Add to the no fall list
                    if(!fallDamageDisabled.contains(player)) fallDamageDisabled.add(player);

                }

            }
        }


    }

    /**
     * Only one fall-damage event is cancelled per mark.
     */
    @EventHandler
    public void onPlayerFall(EntityDamageEvent event) {

        if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {

            // Check if the affected entity is a player
            if (event.getEntity() instanceof Player) {
                Player player = (Player)event.getEntity();
                // Check if player is marked no fall damage
                if(fallDamageDisabled.contains(player)) {
                    // cancel damage
                    event.setCancelled(true);
                    // remove from list
                    fallDamageDisabled.remove(player);
                }
            }

        }

    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        lastChecks.remove(event.getPlayer());
        pushedPlayers.remove(event.getPlayer());
        fallDamageDisabled.remove(event.getPlayer());
    }

}

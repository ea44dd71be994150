/*
 * Collects the blocks of a cube centred on a location's block; a single static helper that keeps
 * no state.
 */
package net.velsadex.signpusher.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class BlockHelper {

    // The blocks up to radius away from the location's block on each axis
    public static List<Block> getNearbyBlocks(Location location, int radius) {
        // Ends with (2*radius+1)^3 blocks, ordered by x, then y, then z: 27 for radius 1, 1 for
        // radius 0, and none for a negative radius.
        List<Block> blocks = new ArrayList<Block>();
        Block center = location.getBlock();
        for(int x = -radius; x <= radius; x++) {
            for(int y = -radius; y <= radius; y++) {
                for(int z = -radius; z <= radius; z++) {
                    blocks.add(center.getRelative(x, y, z));
                }
            }
        }
        return blocks;
    }
}

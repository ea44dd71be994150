// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    public World(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * Unset coordinates are air, with no terrain.
     */
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z)); }
}

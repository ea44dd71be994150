// Stand-in for Bukkit's BlockFace: the one face the plugin uses.
package org.bukkit.block;

public enum BlockFace { DOWN }

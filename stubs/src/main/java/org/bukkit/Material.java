// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { AIR, STONE, SIGN_POST, WALL_SIGN }

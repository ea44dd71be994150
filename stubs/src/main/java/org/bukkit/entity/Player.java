// Stand-in for Bukkit's Player; operators hold undeclared permissions.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.util.Vector;

public class Player {
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean op;
    public Location getLocation() { return location; }
    public void teleport(Location location) { this.location = location; }
    public World getWorld() { return location.getWorld(); }
    public Location getEyeLocation() { return new Location(getWorld(), location.getX(), location.getY() + 1.62, location.getZ()); }
    /**
     * Ignores the name: ops hold every permission and others none, whatever the default.
     */
    public boolean hasPermission(String name) { return op; }
    public void setOp(boolean op) { this.op = op; }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
}

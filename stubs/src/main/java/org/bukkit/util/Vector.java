// Stand-in for Bukkit's Vector.
package org.bukkit.util;

/**
 * Only y has accessors here, unlike Bukkit's Vector.
 */
public class Vector {
    private double x, y, z;
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getY() { return y; }
    public Vector setY(double y) { this.y = y; return this; }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public Vector normalize() { double length = Math.sqrt(x * x + y * y + z * z); x /= length; y /= length; z /= length; return this; }
    public String toString() { return x + "," + y + "," + z; }
}

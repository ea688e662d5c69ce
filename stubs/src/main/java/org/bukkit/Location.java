// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World world, double x, double y, double z) {

    public World getWorld() { return world; }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Leaves this location unchanged, unlike Bukkit, whose add shifts and returns it.
     */
    public Location add(double x, double y, double z) {
        return new Location(world, this.x + x, this.y + y, this.z + z);
    }

    public double distanceSquared(Location o) {
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    @Override
    public Location clone() { return this; }
}

// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Campfire;

public class Block {

    private final Location location;

    private Material type;

    private boolean lit;

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }

    /**
     * Keeps the lit flag, unlike Bukkit, which resets the block data to the material's default.
     */
    public void setType(Material type) { this.type = type; }

    public BlockData getBlockData() {
        boolean[] on = {lit};
        return type != Material.CAMPFIRE ? new BlockData() { } : new Campfire() {
            public boolean isLit() { return on[0]; }

            public void setLit(boolean lit) { on[0] = lit; }
        };
    }

    public void setBlockData(BlockData data) { lit = ((Campfire) data).isLit(); }
}

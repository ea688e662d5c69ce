// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class World {

    private final Map<Location, Block> blocks = new HashMap<>();

    private final List<Player> players = new ArrayList<>();

    public Block getBlockAt(int x, int y, int z) {
        // New blocks have a null type here, while Bukkit reports air.
        return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
    }

    public List<Player> getPlayers() { return players; }
}

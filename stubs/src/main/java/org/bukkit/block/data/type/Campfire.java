// Bukkit API stand-in.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Campfire extends BlockData {

    boolean isLit();

    void setLit(boolean lit);
}

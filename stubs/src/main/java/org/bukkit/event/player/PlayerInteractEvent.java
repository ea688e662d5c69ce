// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Carries no player, while Bukkit's event also records who clicked.
 */
public class PlayerInteractEvent {

    private final Action action;

    private final ItemStack item;

    private final Block block;

    private boolean cancelled;

    public PlayerInteractEvent(Action action, ItemStack item, Block block) {
        this.action = action;
        this.item = item;
        this.block = block;
    }

    public Action getAction() { return action; }

    public ItemStack getItem() { return item; }

    public Block getClickedBlock() { return block; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}

// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

/**
 * Cannot be cancelled here, unlike Bukkit's ItemSpawnEvent.
 */
public record ItemSpawnEvent(Item item) {

    public Item getEntity() { return item; }
}

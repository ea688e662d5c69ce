// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player {

    private final UUID uuid = UUID.randomUUID();

    private final Set<PotionEffectType> effects = new HashSet<>();

    private Location location;

    private double health = 20;

    public Player(Location location) { this.location = location; }

    public UUID getUniqueId() { return uuid; }

    public Location getLocation() { return location; }

    public void teleport(Location location) { this.location = location; }

    public double getMaxHealth() { return 20; }

    public double getHealth() { return health; }

    /**
     * Takes any value here, while Bukkit throws outside zero to the maximum.
     */
    public void setHealth(double health) { this.health = health; }

    /**
     * Keeps only the type; unlike in Bukkit, effects never expire.
     */
    public void addPotionEffect(PotionEffect effect) { effects.add(effect.type()); }

    public boolean hasPotionEffect(PotionEffectType type) { return effects.contains(type); }

    public void sendMessage(String message) { System.out.println("[chat] " + message); }
}

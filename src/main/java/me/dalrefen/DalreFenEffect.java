/*
 * Runs once per lit campfire on each timer pass. Every player in the campfire's world within 5
 * blocks is healed by 0.5, given an icon-only regeneration effect and shown the boss bar, which is
 * scheduled to hide 200 ticks later. Players farther away lose the bar unless some lit campfire in
 * the same world is within 5 blocks.
 */
package me.dalrefen;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DalreFenEffect {

    private static final double RADIUS = 5.0;
    private static final double HEAL_PER_SECOND = 0.5;
    private static final int DURATION_TICKS = 200;

    /**
     * Lasts 40 ticks while apply repeats every 20, so the icon stays on without a gap; amplifier
     * 0, no ambient flag, no particles, icon shown.
     */
    private static final PotionEffect GUI_EFFECT =
            new PotionEffect(
                    PotionEffectType.REGENERATION,
                    40,
                    0,
                    false,
                    false,
                    true
            );

    public static void apply(Location campfire, Set<Location> litCampfires) {
        for (Player player : campfire.getWorld().getPlayers()) {

            // Squared distance compared against 25.0 avoids a square root.
            boolean inRadius =
                    player.getLocation().distanceSquared(campfire) <= RADIUS * RADIUS;

            if (inRadius) {

                // ❤️ лечение
                double max = player.getMaxHealth();
                double hp = player.getHealth();

                if (hp < max) {
                    // Capped at max: 19.8 of 20 becomes 20.0, not 20.3; a player near two lit
                    // fires gets two calls and so 1.0 per pass.
                    player.setHealth(Math.min(max, hp + HEAL_PER_SECOND));
                }

                // ⭐ иконка эффекта без частиц
                player.addPotionEffect(GUI_EFFECT);

                // 🟩 БОССБАР — показать сразу при входе
                if (!DalreFenBar.has(player)) {
                    BossBar bar = DalreFenBar.show(player);

                    // This bar is hidden after 200 ticks (10 seconds) even if the player stays. The
                    // next call shows it again.
                    DalreFenPlugin.get().getServer().getScheduler().runTaskLater(
                            DalreFenPlugin.get(),
                            () -> DalreFenBar.hide(player, bar),
                            DURATION_TICKS
                    );
                }

            } else {
                // 🔥 если вышел — сразу убрать бар
                // Not while another lit campfire is in reach.
                if (DalreFenBar.has(player) && litCampfires.stream().noneMatch(other ->
                        other.getWorld().equals(campfire.getWorld())
                                && player.getLocation().distanceSquared(other) <= RADIUS * RADIUS)) {
                    // Reached only when no lit campfire in the same world is within 5 blocks; the
                    // world test comes first because distanceSquared rejects locations from
                    // another world.
                    DalreFenBar.hide(player);
                }
            }
        }
    }
}

/*
 * Keeps at most one boss bar per player, keyed by UUID in a static map, which DalreFenEffect
 * shows, queries and hides.
 */
package me.dalrefen;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class DalreFenBar {

    private static final Map<UUID, BossBar> bars = new HashMap<>();

    public static BossBar show(Player player) {
        // Returning the stored bar means repeat calls neither create a second bar nor resend the
        // chat message.
        if (bars.containsKey(player.getUniqueId())) return bars.get(player.getUniqueId());

        BossBar bar = Bukkit.createBossBar(
                "\u00a7a\ud83c\udf3f \u041f\u043e\u0449\u0430\u0434\u0430 \u043b\u0435\u0441\u0430",
                BarColor.GREEN,
                BarStyle.SOLID
        );

        bar.setProgress(1.0); // полностью заполнена

        bar.addPlayer(player);

        bars.put(player.getUniqueId(), bar);

        player.sendMessage("\u00a7a\u0421\u043e\u0433\u0440\u0435\u0432\u0430\u043d\u0438\u0435...");
        return bar;
    }

    public static void hide(Player player) {
        BossBar bar = bars.remove(player.getUniqueId());
        if (bar != null) {
            bar.removeAll();
        }
    }

    /** Hides bar only while it is still the player's. */
    public static void hide(Player player, BossBar bar) {
        // The two-argument remove only matches this exact bar: if bar A was hidden and bar B shown
        // later, A's delayed hide leaves B in place.
        if (bars.remove(player.getUniqueId(), bar)) {
            bar.removeAll();
        }
    }

    public static boolean has(Player player) {
        return bars.containsKey(player.getUniqueId());
    }
}

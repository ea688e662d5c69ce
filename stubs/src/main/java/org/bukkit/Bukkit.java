// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;

public class Bukkit {

    private static Server server;

    public static Server getServer() { return server; }

    public static void setServer(Server server) { Bukkit.server = server; }

    public static Server getPluginManager() { return server; }

    /**
     * Ignores all arguments, while Bukkit builds a bar that shows them.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return new BossBar();
    }
}

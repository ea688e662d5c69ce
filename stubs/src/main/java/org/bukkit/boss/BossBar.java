// Bukkit API stand-in: plain, as the game clients draw the bar.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public class BossBar {

    public void setProgress(double progress) { }

    public void addPlayer(Player player) { }

    public void removeAll() { }
}

package me.dalrefen;

import org.bukkit.plugin.java.JavaPlugin;

public class DalreFenPlugin extends JavaPlugin {

    private static DalreFenPlugin instance;

    @Override
    public void onEnable() {
        // Set before CampfireManager starts, because its timer reaches get() through
        // DalreFenEffect.
        instance = this;
        new CampfireManager(this).register();
        getLogger().info("DalreFen enabled");
    }

    public static DalreFenPlugin get() {
        return instance;
    }
}

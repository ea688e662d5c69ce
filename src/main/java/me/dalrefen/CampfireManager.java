/*
 * Lights a campfire when a player right-clicks it with a stick, or when a stick item spawns near
 * it, and records the campfire's block location with an expiry 20 seconds ahead. A repeating task
 * started in the constructor walks that map. It drops entries whose block is no longer a campfire,
 * puts out expired ones, and passes each remaining location plus the whole set of lit locations to
 * DalreFenEffect. The handlers only fire once register has been called.
 */
package me.dalrefen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.type.Campfire;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Lights campfires fed with sticks and keeps each one lit for 20 seconds. While it burns,
 * DalreFenEffect runs around it once per second.
 */
public class CampfireManager implements Listener {

    private final Plugin plugin;

    /**
     * Maps each lit campfire's block location to the wall-clock millisecond at which it goes out;
     * relighting the same block replaces its entry.
     */
    private final Map<Location, Long> activeCampfires = new HashMap<>();

    public CampfireManager(Plugin plugin) {
        this.plugin = plugin;
        startTick();
    }

    public void register() {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    private void startTick() {
        // A delay of 0 and a period of 20 ticks run the first pass at once, then one pass every 20
        // server ticks.
        new BukkitRunnable() {
            @Override
            public void run() {
                // One timestamp per pass, so every campfire in a pass is judged against the same
                // moment.
                long now = System.currentTimeMillis();

                Iterator<Map.Entry<Location, Long>> iterator = activeCampfires.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<Location, Long> entry = iterator.next();
                    Location loc = entry.getKey();
                    long expire = entry.getValue();

                    Block block = loc.getBlock();

                    // A broken or replaced campfire is forgotten without touching the new block.
                    if (!(block.getBlockData() instanceof Campfire campfire)) {
                        iterator.remove();
                        continue;
                    }

                    // Strictly after: a fire lit at time t with expiry t+20000 still applies its
                    // effect on a pass at exactly t+20000 and goes out on the next pass.
                    if (now > expire) {
                        campfire.setLit(false);
                        block.setBlockData(campfire);
                        iterator.remove();
                        continue;
                    }

                    // Лес действует
                    DalreFenEffect.apply(loc, activeCampfires.keySet());
                }

            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    @EventHandler
    public void onStickUse(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (event.getItem() == null || event.getItem().getType() != Material.STICK) return;

        Block block = event.getClickedBlock();
        if (block == null || !(block.getBlockData() instanceof Campfire campfire)) return;

        event.setCancelled(true);

        // Жжем палку
        ItemStack stick = event.getItem();
        stick.setAmount(stick.getAmount() - 1);

        campfire.setLit(true);
        block.setBlockData(campfire);

        // Putting overwrites any earlier expiry, so feeding a burning fire restarts its 20 seconds
        // rather than adding to them.
        activeCampfires.put(block.getLocation(), System.currentTimeMillis() + 20_000);
    }

    @EventHandler
    public void onStickDrop(ItemSpawnEvent event) {
        Item item = event.getEntity();

        if (item.getItemStack().getType() != Material.STICK) return;

        Location loc = item.getLocation();

        // Only the first campfire in scan order is lit, and the whole dropped item is removed
        // whatever its stack size.
        for (Block block : getNearbyCampfires(loc, 2)) {
            Campfire campfire = (Campfire) block.getBlockData();

            campfire.setLit(true);
            block.setBlockData(campfire);

            activeCampfires.put(block.getLocation(), System.currentTimeMillis() + 20_000);

            item.remove(); // 🔥 палка исчезает

            break;
        }
    }

    /**
     * Collects every block with campfire data, lit or not, in a box 2*radius+1 wide on x and z and
     * three tall; radius 2 checks 5*3*5 = 75 blocks.
     */
    private List<Block> getNearbyCampfires(Location loc, int radius) {
        List<Block> list = new ArrayList<>();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {

                    Block b = loc.clone().add(x, y, z).getBlock();

                    if (b.getBlockData() instanceof Campfire) {
                        list.add(b);
                    }
                }
            }
        }

        return list;
    }
}

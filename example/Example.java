// The start, on the Bukkit API stand-in in stubs/.
import org.bukkit.*;
import org.bukkit.block.data.type.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;

import me.dalrefen.DalreFenBar;

public class Example {

    public static void main(String[] args) throws Exception {
        var server = new Server();
        // Loads and enables the class named by main in plugin.yml; this has to come before any
        // callEvent, because the server's listener list starts empty.
        server.enablePlugin();

        var world = new World();
        var fire = world.getBlockAt(0, 64, 0);
        fire.setType(Material.CAMPFIRE);
        var player = new Player(new Location(world, 2.5, 64, 0.5));
        player.setHealth(5);
        world.getPlayers().add(player);
        var stick = new Item(new ItemStack(Material.STICK, 1), new Location(world, 1.5, 64.2, 1.5));
        server.callEvent(new ItemSpawnEvent(stick));
        System.out.println("Dropped stick removed: " + stick.isDead());
        var sticks = new ItemStack(Material.STICK, 3);
        // The tests expect this click to light the campfire and spend one stick, taking the stack
        // from 3 to 2.
        server.callEvent(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, sticks, fire));

        // The 50 ms sleep makes the ticks take real time, since the tests wait over 20 s of real
        // time before a campfire is expected to be out; 440 ticks take about 22 s.
        for (int tick = 1; tick <= 440; tick++) {
            server.tick();
            // Prints once every 20 ticks, so 22 lines in all.
            if (tick % 20 == 0) {
                System.out.printf("%2d s: lit %s, health %.1f, sticks %d, bar %s%n", tick / 20,
                        ((Campfire) fire.getBlockData()).isLit(), player.getHealth(), sticks.getAmount(),
                        DalreFenBar.has(player));
            }
            Thread.sleep(50);
        }
    }
}

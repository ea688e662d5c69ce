// The start: a Minecraft server's part, and no more, on the Bukkit API stand-in in stubs/.
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.type.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;

import me.dalrefen.DalreFenBar;

public class Example {

    public static void main(String[] args) throws Exception {
        var server = new Server();
        server.enablePlugin();

        var world = new World();
        var first = world.getBlockAt(0, 64, 0);
        var second = world.getBlockAt(4, 64, 0);
        first.setType(Material.CAMPFIRE);
        second.setType(Material.CAMPFIRE);
        var player = new Player(new Location(world, 2.5, 64, 0.5));
        player.setHealth(5);
        world.getPlayers().add(player);
        var sticks = new ItemStack(Material.STICK, 3);
        server.callEvent(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, sticks, first));
        var stick = new Item(new ItemStack(Material.STICK, 1), new Location(world, 5.5, 64.2, 1.5));
        server.callEvent(new ItemSpawnEvent(stick));
        System.out.println("Stick dropped by fire 2 removed: " + stick.isDead());

        for (int tick = 1; tick <= 440; tick++) {
            server.tick();
            if (tick % 20 == 0) {
                System.out.printf("%2d s: lit %s %s, health %.1f, sticks %d, regeneration %s, bar %s%n", tick / 20,
                        lit(first), lit(second), player.getHealth(), sticks.getAmount(),
                        player.hasPotionEffect(PotionEffectType.REGENERATION), DalreFenBar.has(player));
            }
            Thread.sleep(50);
        }
    }

    private static boolean lit(Block block) {
        return ((Campfire) block.getBlockData()).isLit();
    }
}

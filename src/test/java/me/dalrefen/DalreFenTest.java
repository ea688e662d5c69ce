/*
 * JUnit tests that drive the plugin through the stub server. Each test instance builds its own
 * Server and World with a block at (0, 64, 0). Before every test the plugin is enabled from
 * plugin.yml and that block is made a campfire. Tests fire interact or item-spawn events and
 * advance ticks by hand. Small helpers turn each step into a yes-or-no outcome that the assertions
 * check.
 */
package me.dalrefen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.type.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;
import org.junit.jupiter.api.*;

class DalreFenTest {

    private final Server server = new Server();

    private final World world = new World();

    private final Block fire = world.getBlockAt(0, 64, 0);

    @BeforeEach
    void enableFromPluginYml() throws Exception {
        // Enabling comes first so the plugin's listeners are on this test's server; a new Block's
        // lit flag is false and setType leaves it, so the campfire starts unlit.
        server.enablePlugin();
        fire.setType(Material.CAMPFIRE);
    }

    /**
     * The player stands at x 0, y 64 and the given z, and is added to the world's player list so
     * code that walks getPlayers() sees it.
     */
    private Player player(double z, double health) {
        Player player = new Player(new Location(world, 0, 64, z));
        player.setHealth(health);
        world.getPlayers().add(player);
        return player;
    }

    private boolean cancelled(Action action, ItemStack item, Block block) throws Exception {
        var event = new PlayerInteractEvent(action, item, block);
        server.callEvent(event);
        return event.isCancelled();
    }

    /**
     * Makes any block a campfire first, then lights it with the one-stick right-click that the
     * first test shows works.
     */
    private void light(Block block) throws Exception {
        block.setType(Material.CAMPFIRE);
        cancelled(Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.STICK, 1), block);
    }

    /**
     * The item lands at (x, y, 0.5), and the method reports whether any handler removed it.
     */
    private boolean removed(Material type, double x, double y) throws Exception {
        Item item = new Item(new ItemStack(type, 1), new Location(world, x, y, 0.5));
        server.callEvent(new ItemSpawnEvent(item));
        return item.isDead();
    }

    /**
     * Throws ClassCastException for a block that is not a campfire, because the stub then returns
     * plain BlockData.
     */
    private static boolean lit(Block block) {
        return ((Campfire) block.getBlockData()).isLit();
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    @Test
    void rightClickWithStickLightsCampfire() throws Exception {
        ItemStack sticks = new ItemStack(Material.STICK, 3);
        // Left click, a stone, an empty hand, and a click on the non-campfire block at (1, 64, 0)
        // must each leave the event uncancelled and the campfire unlit.
        assertFalse(cancelled(Action.LEFT_CLICK_BLOCK, sticks, fire));
        assertFalse(cancelled(Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.STONE, 1), fire));
        assertFalse(cancelled(Action.RIGHT_CLICK_BLOCK, null, fire));
        assertFalse(cancelled(Action.RIGHT_CLICK_BLOCK, sticks, world.getBlockAt(1, 64, 0)) || lit(fire));
        // Only a right-click with sticks on the campfire cancels and lights it, and it spends
        // exactly one stick.
        assertTrue(cancelled(Action.RIGHT_CLICK_BLOCK, sticks, fire) && lit(fire));
        assertEquals(2, sticks.getAmount());
    }

    @Test
    void droppedStickLightsFirstCampfireInReach() throws Exception {
        Block other = world.getBlockAt(2, 64, 0);
        other.setType(Material.CAMPFIRE);
        // A stick at x -2.5 or at height 66 is out of reach, and a stone never counts; a stick at
        // (1.5, 65) lights the campfire at x 0 but not the one at x 2.
        assertFalse(removed(Material.STICK, -2.5, 64) || removed(Material.STICK, 0, 66) || lit(fire));
        assertFalse(removed(Material.STONE, 0, 64) || lit(fire));
        assertTrue(removed(Material.STICK, 1.5, 65) && lit(fire) && !lit(other));
    }

    @Test
    void burningCampfiresHealWithinFiveBlocksUntilReplacedOrOut() throws Exception {
        Block second = world.getBlockAt(0, 64, 3);
        Player near = player(5, 10);
        Player full = player(1, 19.8);
        Player far = player(-5.1, 10);
        light(fire);
        light(second);
        ticks(40);
        // Over 40 ticks near goes from 10 to 12, one point per 20 ticks; full is capped at 20 from
        // 19.8; far, 5.1 from the origin, gains nothing.
        assertEquals(12, near.getHealth());
        assertEquals(20, full.getHealth());
        assertEquals(10, far.getHealth());
        assertTrue(near.hasPotionEffect(PotionEffectType.REGENERATION));
        // Near gains only one point over the next 40 ticks, so a campfire that was swapped out and
        // back is not expected to heal again, even though the stub keeps its lit flag.
        second.setType(Material.STONE);
        ticks(20);
        second.setType(Material.CAMPFIRE);
        ticks(20);
        assertEquals(13, near.getHealth());
        // After just over 20 s of real time, the campfire at the origin is expected to be out and
        // healing stops at 13.
        Thread.sleep(20_001);
        ticks(20);
        assertFalse(lit(fire));
        assertEquals(13, near.getHealth());
    }

    @Test
    void bossBarShowsOnceAndHidesAfterTenSecondsOrOutOfReach() throws Exception {
        Player near = player(1, 10);
        light(world.getBlockAt(0, 64, 20));
        light(fire);
        var out = System.out;
        var chat = new ByteArrayOutputStream();
        // The stub's sendMessage prints to System.out, so the chat is captured here; stdout is
        // restored before the asserts so that failure output stays visible.
        System.setOut(new PrintStream(chat));
        ticks(200);
        // The bar is up at tick 200 and gone at tick 201, ten seconds of ticks, and 20 ticks later
        // it is up again.
        assertTrue(DalreFenBar.has(near));
        ticks(1);
        assertFalse(DalreFenBar.has(near));
        ticks(20);
        assertTrue(DalreFenBar.has(near));
        // At z 6 the player is 6 blocks from the campfire at the origin and 14 from the one at z
        // 20.
        near.teleport(new Location(world, 0, 64, 6));
        ticks(20);
        System.setOut(out);
        assertFalse(DalreFenBar.has(near));
        assertEquals(2, chat.toString().lines().count());
    }
}

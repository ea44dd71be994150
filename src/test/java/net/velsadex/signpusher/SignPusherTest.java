package net.velsadex.signpusher;

import static org.bukkit.StandInServer.fall;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class SignPusherTest {

    @TempDir
    File folder;

    private final Main main = new Main();
    private final World world = new World("world");
    private final Player player = new Player();

    @BeforeEach
    void enable() {
        // Set the folder before onEnable, because the stub's config and logger resolve against it.
        main.setDataFolder(folder);
        main.onEnable();
        world.getBlockAt(0, 64, 0).setType(Material.SIGN_POST);
    }

    @AfterEach
    void disable() {
        // The plugin manager is static, so Main's listeners from this test would otherwise still
        // receive the next test's events.
        Bukkit.getPluginManager().disablePlugin(main);
    }

    /**
     * StandInServer.move zeroes the velocity first, so a 0 result means no listener pushed.
     */
    private double move(Player player, World world, double x, double y, double z) {
        return StandInServer.move(player, new Location(world, x, y, z)).getY();
    }

    @Test
    void pushesAwayFromSignsWithinRadiusScaledToBlocks() {
        // The eye is 1.62 higher, at 64.0, level with the sign. The offset (1.5, 2) has length
        // 2.5, so the expected 1.2 and 1.6 are that direction at length 2.
        assertEquals(0.5, move(player, world, 1.5, 62.38, 2));
        assertEquals("1.2,0.5,1.6", player.getVelocity().toString());
        assertEquals(0, move(new Player(), world, 3, 64, 0));
        world.getBlockAt(20, 64, 0).setType(Material.WALL_SIGN);
        assertEquals(0.5, move(new Player(), world, 18, 64, 0));
    }

    @Test
    void skipsMovesWithinDelayAndPushesAgainOnlyAfterTimeoutOrQuit() throws Exception {
        // The far move sets the start time. Sleeps are minimum waits. A move about 20 ms later is
        // expected to be skipped and one about 130 ms later pushed. A move 110 ms after a push is
        // expected to be skipped and one about 1 s later pushed.
        move(player, world, 10, 64, 10);
        Thread.sleep(20);
        assertEquals(0, move(player, world, 1, 64, 1));
        Thread.sleep(110);
        assertEquals(0.5, move(player, world, 1, 64, 1));
        Thread.sleep(110);
        assertEquals(0, move(player, world, 1, 64, 1));
        Thread.sleep(900);
        assertEquals(0.5, move(player, world, 1, 64, 1));
        // After the quit, no fall stays cancelled and the next move pushes at once.
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
        assertFalse(fall(player));
        assertEquals(0.5, move(player, world, 1, 64, 1));
    }

    @Test
    void pushesOnlyInListedWorldsWithoutBypass() {
        World nether = new World("nether");
        nether.getBlockAt(0, 64, 0).setType(Material.SIGN_POST);
        // No push is expected in a world named nether.
        assertEquals(0, move(player, nether, 1, 64, 1));
        // Stub operators hold every permission, so this player holds any bypass.
        player.setOp(true);
        assertEquals(0, move(player, world, 1, 64, 1));
    }

    @Test
    void cancelsOnlyTheNextFallAfterAPushUntilLanded() throws Exception {
        world.getBlockAt(2, 63, 2).setType(Material.STONE);
        Player landed = new Player();
        move(player, world, 1, 64, 1);
        move(landed, world, 1, 64, 1);
        Thread.sleep(110);
        // The pushed player ends at y 64.5, while landed stands at y 64 right on the stone. Only
        // the first is expected to have a fall cancelled, and only once.
        move(player, world, 2, 64.5, 2);
        move(landed, world, 2, 64, 2);
        assertTrue(fall(player));
        assertFalse(fall(player));
        assertFalse(fall(landed));
    }
}

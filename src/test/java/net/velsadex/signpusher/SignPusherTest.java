package net.velsadex.signpusher;

import static org.bukkit.StandInServer.fall;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class SignPusherTest {

    @TempDir
    File folder;

    private final Main main = new Main();
    private final World world = new World("world");
    private final Player player = new Player();

    private void enable(String config) throws Exception {
        if (config != null) Files.write(new File(folder, "config.yml").toPath(), config.getBytes());
        main.setDataFolder(folder);
        main.onEnable();
        world.getBlockAt(0, 64, 0).setType(Material.SIGN_POST);
    }

    @AfterEach
    void disable() {
        Bukkit.getPluginManager().disablePlugin(main);
    }

    private double move(Player player, World world, double x, double y, double z) {
        return StandInServer.move(player, new Location(world, x, y, z)).getY();
    }

    @Test
    void pushesAwayFromSignsWithinRadiusScaledToBlocks() throws Exception {
        enable(null);
        assertTrue(new File(folder, "config.yml").exists());
        assertEquals(0.5, move(player, world, 1.5, 62.38, 2));
        assertEquals(1.2, player.getVelocity().getX(), 1e-9);
        assertEquals(1.6, player.getVelocity().getZ(), 1e-9);
        assertEquals(0, move(new Player(), world, 3, 64, 0));
        world.getBlockAt(20, 64, 0).setType(Material.WALL_SIGN);
        assertEquals(0.5, move(new Player(), world, 18, 64, 0));
    }

    @Test
    void skipsMovesWithinDelayAndPushesAgainOnlyAfterTimeout() throws Exception {
        enable(null);
        move(player, world, 10, 64, 10);
        Thread.sleep(20);
        assertEquals(0, move(player, world, 1, 64, 1));
        Thread.sleep(110);
        assertEquals(0.5, move(player, world, 1, 64, 1));
        Thread.sleep(110);
        assertEquals(0, move(player, world, 1, 64, 1));
        Thread.sleep(900);
        assertEquals(0.5, move(player, world, 1, 64, 1));
    }

    @Test
    void keepsItsConfigAndPushesOnlyInListedWorldsWithoutBypass() throws Exception {
        enable("radius: 2\nblocks: 2\nworlds: [nether]");
        World nether = new World("nether");
        nether.getBlockAt(0, 64, 0).setType(Material.SIGN_POST);
        assertEquals(0, move(player, world, 1, 64, 1));
        player.setOp(true);
        assertEquals(0, move(player, nether, 1, 64, 1));
        assertEquals(0.5, move(new Player(), nether, 1, 64, 1));
    }

    @Test
    void cancelsOnlyTheNextFallAfterAPushUntilLanded() throws Exception {
        enable(null);
        world.getBlockAt(2, 63, 2).setType(Material.STONE);
        Player landed = new Player();
        move(player, world, 1, 64, 1);
        move(landed, world, 1, 64, 1);
        Thread.sleep(110);
        move(player, world, 2, 64.5, 2);
        move(landed, world, 2, 64, 2);
        assertTrue(fall(player));
        assertFalse(fall(player));
        assertFalse(fall(landed));
    }
}

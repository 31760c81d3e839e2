/*
 * Drives the uBlock plug-in end to end. Each test may first write per-world YAML under the
 * temporary folder, then boots the plug-in with Console.start, joins players into the world named
 * "world" and fires events at it. It then checks the cancelled flag, the messages players
 * received, kick messages, economy balances and the captured "Minecraft" log. The helpers share
 * the server and plugin fields that start() sets, so settings() must come before start() and every
 * event helper needs start() first. listen() attaches the log capture before each test, and
 * stopListening() detaches it and clears the HTTP proxy properties that checkForUpdates sets.
 */
package me.bravovel.ublock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.nijikokun.bukkit.Permissions.Permissions;
import com.nijikokun.register.payment.Methods;
import com.sun.net.httpserver.HttpServer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EndermanPickupEvent;
import org.bukkit.event.entity.EndermanPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;
import standin.Forum;

/**
 * Each test boots the stand-in server as its console does and sends events through the host's
 * PluginManager.callEvent, with settings written before enable as an admin edits them.
 */
public class uBlockTest {
    /**
     * JUnit gives each test a fresh root, and the plug-in's per-world files land under its uBlock
     * folder, so settings from one test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Messages of the records logged to the Minecraft logger during a test, in order; tests look
     * for exact lines such as the hook notices.
     */
    private final List<String> log = new ArrayList<String>();
    /**
     * Keeps only getMessage(), which in java.util.logging is the unformatted text, so any record
     * parameters would stay as placeholders; flush and close have nothing to release.
     */
    private final Handler logged = new Handler() {
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }
        public void flush() {
        }
        public void close() {
        }
    };
    /**
     * Set by start() and null before it, so any helper that touches server throws
     * NullPointerException if it is called first.
     */
    private Server server;
    private uBlockCore plugin;

    /**
     * Attached before start() runs, so the lines the plug-in logs while enabling are caught.
     */
    @Before
    public void listen() {
        Logger.getLogger("Minecraft").addHandler(logged);
    }

    @After
    public void stopListening() {
        Logger.getLogger("Minecraft").removeHandler(logged);
        // checkForUpdates sets these for the whole JVM, so clearing them keeps the proxy from
        // reaching later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void settings(String world, String file, String yaml) throws Exception {
        File target = new File(folder.getRoot(), "uBlock/" + world + "/" + file);
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), yaml.getBytes("UTF-8"));
    }

    private void start() throws Exception {
        // The result of Console.start is cast to uBlockCore, and server is then read from Bukkit,
        // so it must be the server that Console.start registered there.
        plugin = (uBlockCore) Console.start(new File("target/classes"), folder.getRoot());
        server = Bukkit.getServer();
    }

    /**
     * Every player joins the world named "world"; getWorld returns null if start() did not create
     * it.
     */
    private Player join(String name) {
        return server.join(name, server.getWorld("world"));
    }

    /**
     * Returns the cancelled flag that the listeners left after callEvent, which is how each test
     * tells whether the plug-in blocked the event.
     */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /**
     * Always uses block 0,64,0 of the player's current world, so a player who has teleported
     * places in the new world. setType runs first so the listener sees the placed material.
     */
    private boolean place(Player player, Material material) {
        Block block = player.getWorld().getBlockAt(0, 64, 0);
        block.setType(material);
        return fire(new BlockPlaceEvent(block, player));
    }

    /**
     * material is handed to the event as what the player right-clicks with.
     */
    private boolean use(Player player, Material material) {
        return fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, material));
    }

    /**
     * Puts below at 0,63,0, the block under 0,64,0 that getRelative(DOWN) reaches with modY -1,
     * and then ignites 0,64,0.
     */
    private boolean ignite(World world, Material below) {
        world.getBlockAt(0, 63, 0).setType(below);
        return fire(new BlockIgniteEvent(world.getBlockAt(0, 64, 0)));
    }

    /**
     * A plain entity at 0,64,0 that serves as TNT, Enderman or spawning mob; the tests vary only
     * its world.
     */
    private static Entity entity(World world) {
        return new Entity("mob", new Location(world, 0, 64, 0));
    }

    private boolean spawn(CreatureType type) {
        return fire(new CreatureSpawnEvent(entity(server.getWorld("world")), type));
    }

    /**
     * Searches all the sender's messages at once through List.toString, after stripping colour
     * codes, so text is found whatever colour it was sent in.
     */
    private static boolean heard(CommandSender player, String text) {
        return ChatColor.stripColor(player.messages.toString()).contains(text);
    }

    /**
     * Throws NullPointerException for a player without an account, because getAccount gives null.
     */
    private static double balance(String name) {
        return Methods.getMethod().getAccount(name).balance();
    }

    @Test
    public void enableWritesWorldSettingsHooksRegisterAndStopsTnt() throws Exception {
        start();
        for (String file : new String[] {"config.yml", "mobcontrol.yml"}) {
            // Each bundled resource must be copied byte for byte into uBlock/world, the folder of
            // the default world.
            byte[] bundled = uBlockCore.class.getResourceAsStream("/" + file).readAllBytes();
            assertArrayEquals(bundled, Files.readAllBytes(new File(folder.getRoot(), "uBlock/world/" + file).toPath()));
        }
        // The Register plug-in reports version 1.5, and the hook line repeats it.
        assertTrue(log.contains("[uBlock] hooked into Register v1.5"));
        // With no settings written, the defaults still block TNT for a player with no nodes.
        assertTrue(place(join("Steve"), Material.TNT));
    }

    @Test
    public void blockedBlocksStopPlainPlayersOnly() throws Exception {
        // NOPE is not a Material name; the test expects it not to stop the TNT rule from loading.
        // [PLAYER] is replaced by the placer's name.
        settings("world", "config.yml", "Blocked_Blocks: [NOPE, TNT]\nTNT: {Message: '[PLAYER] tried TNT'}\n");
        start();
        Player steve = join("Steve"), admin = join("Admin"), op = join("Op"), miner = join("Miner");
        assertTrue(place(steve, Material.TNT));
        // Admin hears the message before being given any node.
        assertTrue(heard(admin, "Steve tried TNT"));
        assertFalse(place(steve, Material.STONE));
        // The admin node, op status and the block's own node each let a player place TNT.
        admin.addPermission("ublock.admin");
        op.setOp(true);
        miner.addPermission("ublock.TNT");
        assertFalse(place(admin, Material.TNT));
        assertFalse(place(op, Material.TNT));
        assertFalse(place(miner, Material.TNT));
    }

    @Test
    public void kicksFollowChancesAndReset() throws Exception {
        settings("world", "config.yml", "Blocked_Blocks: [TNT, BEDROCK, OBSIDIAN]\n"
                + "TNT: {Kick_Chances: 1, Kick_Message: bye, Global_Kick_Message: '[PLAYER] is gone'}\n"
                + "BEDROCK: {Kick_Chances: 1, Kick_Reset: false}\nOBSIDIAN: {Kick_Player: false}\n");
        start();
        Player alex = join("Alex"), bea = join("Bea"), cal = join("Cal");
        // With Kick_Chances 1, the first TNT placement does not kick Alex and the second kicks
        // with Kick_Message.
        place(alex, Material.TNT);
        assertNull(alex.kickMessage);
        assertTrue(place(alex, Material.TNT));
        assertEquals("bye", alex.kickMessage);
        // Cal hears the global kick message with [PLAYER] filled in.
        assertTrue(heard(cal, "Alex is gone"));
        // Cleared so the next check shows only a new kick. With the default reset the count starts
        // over, so one more placement does not kick.
        alex.kickMessage = null;
        // The kick removed Alex from the online list, but place() needs only the Player object.
        place(alex, Material.TNT);
        assertNull(alex.kickMessage);

        // Kick_Reset: false keeps Bea's count after a kick, so each further placement kicks again.
        place(bea, Material.BEDROCK);
        place(bea, Material.BEDROCK);
        assertNotNull(bea.kickMessage);
        bea.kickMessage = null;
        place(bea, Material.BEDROCK);
        assertNotNull(bea.kickMessage);

        // Kick_Player: false still cancels obsidian five times over but never kicks.
        for (int i = 0; i < 5; i++) {
            assertTrue(place(cal, Material.OBSIDIAN));
        }
        assertNull(cal.kickMessage);
    }

    @Test
    public void penaltiesChargeOpenAccounts() throws Exception {
        settings("world", "config.yml", "Blocked_Blocks: [TNT]\nTNT: {Penalty_Price: 2, Penalty_Pay_Message: 'Paid [PRICE]'}\n");
        start();
        Player payer = join("Payer"), allowed = join("Allowed"), broke = join("Broke");
        allowed.addPermission("ublock.TNT");
        // Only Payer and Allowed get accounts; Broke has none.
        Methods.getMethod().open("Payer", 10);
        Methods.getMethod().open("Allowed", 10);
        assertTrue(place(payer, Material.TNT));
        // Penalty_Price 2 is taken from 10, which leaves 8.
        assertEquals(8, balance("Payer"), 0);
        // [PRICE] becomes Method.format(2), which is "2.0 coins".
        assertTrue(heard(payer, "Paid 2.0 coins"));
        // The block's own node skips both the cancel and the charge.
        assertFalse(place(allowed, Material.TNT));
        assertEquals(10, balance("Allowed"), 0);
        // Without an account the placement is still cancelled, and no account gets opened.
        assertTrue(place(broke, Material.TNT));
        assertNull(Methods.getMethod().getAccount("Broke"));
    }

    @Test
    public void blockedItemsOnlyWhenHeld() throws Exception {
        settings("world", "config.yml", "Blocked_Items: [LAVA_BUCKET, FLINT_AND_STEEL]\n"
                + "LAVA_BUCKET: {Penalty_Price: 5}\nFLINT_AND_STEEL: {Message: '[PLAYER] lit up'}\n");
        start();
        Player pyro = join("Pyro");
        Methods.getMethod().open("Pyro", 10);
        // Flint and steel has a Message but no price, so the balance stays at 10.
        assertTrue(use(pyro, Material.FLINT_AND_STEEL));
        assertTrue(heard(pyro, "Pyro lit up"));
        assertEquals(10, balance("Pyro"), 0);
        // STONE is not listed, so it goes through and Pyro hears nothing that mentions lava.
        assertFalse(use(pyro, Material.STONE));
        assertFalse(heard(pyro, "lava"));
        // With its node Pyro may use the lava bucket and is not charged the 5.
        pyro.addPermission("ublock.LAVA_BUCKET");
        assertFalse(use(pyro, Material.LAVA_BUCKET));
        assertEquals(10, balance("Pyro"), 0);
    }

    @Test
    public void fireStopsExceptOnObsidianAndNetherrack() throws Exception {
        // Only the calm world turns fire spread off; world keeps the default.
        settings("calm", "config.yml", "Anti-Firespread: false\n");
        start();
        World world = server.getWorld("world"), calm = server.loadWorld("calm");
        // In world, fire over stone is cancelled and fire over obsidian or netherrack is allowed.
        // In calm both kinds of event go through.
        assertTrue(ignite(world, Material.STONE));
        assertFalse(ignite(world, Material.OBSIDIAN));
        assertFalse(ignite(world, Material.NETHERRACK));
        assertTrue(fire(new BlockBurnEvent(world.getBlockAt(0, 64, 0))));
        assertFalse(ignite(calm, Material.STONE));
        assertFalse(fire(new BlockBurnEvent(calm.getBlockAt(0, 64, 0))));
    }

    @Test
    public void tntAndEndermenFollowTheirSettings() throws Exception {
        settings("tame", "config.yml", "Nerf_TNT: false\nEnderman_Nerf: false\n");
        start();
        // here stands in world with the default settings and there in tame with both nerfs off, so
        // each event is cancelled only for here.
        Entity here = entity(server.getWorld("world")), there = entity(server.loadWorld("tame"));
        assertTrue(fire(new ExplosionPrimeEvent(here)));
        assertTrue(fire(new EndermanPickupEvent(here)));
        assertTrue(fire(new EndermanPlaceEvent(here)));
        assertFalse(fire(new ExplosionPrimeEvent(there)));
        assertFalse(fire(new EndermanPickupEvent(there)));
        assertFalse(fire(new EndermanPlaceEvent(there)));
    }

    @Test
    public void listedMobsWithBlockDoNotSpawn() throws Exception {
        settings("world", "mobcontrol.yml", "Blocked_Mobs: [CREEPER, ZOMBIE]\nCREEPER: {Block: true}\nZOMBIE: {Block: false}\n");
        start();
        // A listed mob is stopped only when its Block is true, and the unlisted PIG spawns.
        assertTrue(spawn(CreatureType.CREEPER));
        assertFalse(spawn(CreatureType.ZOMBIE));
        assertFalse(spawn(CreatureType.PIG));
    }

    @Test
    public void blockSmithIsGreetedMournedAndSeenOff() throws Exception {
        start();
        World world = server.getWorld("world");
        Player steve = join("Steve"), smith = join("BlockSmith");
        // Steve, already online, hears the greeting when BlockSmith joins.
        assertTrue(heard(steve, "BlockSmith creator of uBlock has joined the game!"));
        // The teleport sets where the drop lands, which gives 5.0,70.0,-3.0 in the drop string.
        smith.teleport(new Location(world, 5, 70, -3));
        fire(new EntityDeathEvent(smith));
        assertEquals(Arrays.asList("GOLDEN_APPLE x1 at 5.0,70.0,-3.0"), world.drops);
        assertTrue(heard(steve, "BlockSmith was killed and dropped a GOLDEN_APPLE on death"));
        server.quit(smith);
        assertTrue(heard(steve, "BlockSmith creator of uBlock has left the game!"));

        // Another player's death or quit must add no message and no drop.
        int messages = steve.messages.size();
        Player other = join("Other");
        fire(new EntityDeathEvent(other));
        server.quit(other);
        assertEquals(messages, steve.messages.size());
        assertEquals(1, world.drops.size());
    }

    @Test
    public void worldLoadedLaterFollowsItsOwnSettings() throws Exception {
        settings("nether", "config.yml", "Blocked_Blocks: [STONE]\n");
        start();
        // Loading nether after enable fires WorldLoadEvent; the plug-in is expected to write the
        // mobcontrol.yml that is absent there.
        World nether = server.loadWorld("nether");
        assertTrue(new File(folder.getRoot(), "uBlock/nether/mobcontrol.yml").isFile());
        Player walker = join("Walker");
        // In world the default settings block TNT.
        assertTrue(place(walker, Material.TNT));
        walker.teleport(new Location(nether, 0, 64, 0));
        // After the teleport, place() uses nether's block, so nether's list applies: STONE is
        // blocked and TNT, which is not on that list, goes through.
        assertTrue(place(walker, Material.STONE));
        assertFalse(place(walker, Material.TNT));
    }

    @Test
    public void permissionsPluginGrantsAdmin() throws Exception {
        start();
        assertTrue(log.contains("[uBlock] hooked into Permissions v2.7"));
        Player trusted = join("Trusted");
        ((Permissions) server.getPluginManager().getPlugin("Permissions")).grant("Trusted", "ublock.admin");
        assertFalse(place(trusted, Material.TNT));
    }

    /** Runs /ublock cfu with the HTTP proxy on this port and returns the last reply. */
    private String checkForUpdates(Player player, int port) {
        // These JVM-wide properties route requests made with Java's built-in HTTP client through
        // the local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // The test expects cfu to return false.
        assertFalse(plugin.onCommand(player, new Command(""), "ublock", new String[] {"cfu"}));
        // The test compares only the last reply, with colour codes stripped.
        return ChatColor.stripColor(player.messages.get(player.messages.size() - 1));
    }

    private String checkForUpdates(Player player, String forumVersion) throws Exception {
        HttpServer forum = Forum.start(0, forumVersion);
        try {
            // The port is read back from the running server, and stop(0) runs even when the check
            // fails.
            return checkForUpdates(player, forum.getAddress().getPort());
        } finally {
            forum.stop(0);
        }
    }

    /**
     * The timeout ends the test if the update check hangs on the silent socket.
     */
    @Test(timeout = 30000)
    public void ublockCommandAnswersUsageVersionAndUpdates() throws Exception {
        start();
        Player asker = join("Asker");
        Command command = new Command("/<command> [version|cfu]");
        // With no arguments, the reply includes the /ublock dir usage line.
        assertTrue(plugin.onCommand(asker, command, "ublock", new String[0]));
        assertTrue(heard(asker, "/ublock dir"));
        assertTrue(plugin.onCommand(asker, command, "ublock", new String[] {"version"}));
        assertTrue(heard(asker, "Version 1.8"));
        CommandSender console = new CommandSender("console");
        assertTrue(plugin.onCommand(console, command, "ublock", new String[] {"version"}));
        assertTrue(heard(console, "Version 1.8"));
        // A forum offering 1.9 while the plug-in is at 1.8 gives the update link.
        assertEquals("Go to http://dev.bukkit.org/server-mods/ublock/files/ to update!", checkForUpdates(asker, "1.9"));
        assertTrue(heard(asker, "has a new version!"));
        assertEquals("[uBlock] is up-to-date!", checkForUpdates(asker, "1.8"));
        // With a null version the test expects the same failure reply as when no answer comes.
        assertEquals("Couldn't get a response from the uBlock thread!", checkForUpdates(asker, null));
        // A forum that takes the connection and never answers.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The operating system accepts the connection into the backlog of 1, but nothing ever
            // reads it, so the plug-in must give up on its own for the test to finish in 30
            // seconds.
            assertEquals("Couldn't get a response from the uBlock thread!", checkForUpdates(asker, silent.getLocalPort()));
        }
    }
}

/*
 * Acts as the plugin's entry point: on enable it loads a config.yml and a mobcontrol.yml for each
 * loaded world into static maps, builds the listeners, registers them with the server and then
 * hooks the Register and Permissions plugins. The listeners read those maps at event time and
 * share this instance's OffenderList. The ublock command shows usage or the version, or checks a
 * forum thread for a newer release. Disabling only logs a banner.
 */
package me.bravovel.ublock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.bravovel.hooks.Permission;
import me.bravovel.hooks.Register;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class uBlockCore extends JavaPlugin {

    /**
     * Keyed by World; filled in onEnable and read by the listeners with configs.get(world), which
     * returns null for a world that has no entry.
     */
    public static final HashMap<World, Configuration> configs = new HashMap<World, Configuration>();
    /**
     * Same shape as configs but holds mobcontrol.yml, read by MobControl.
     */
    public static final HashMap<World, Configuration> mobctrls = new HashMap<World, Configuration>();
    public boolean Lava;
    public boolean Water;
    public String wmessage;
    public String lmessage;
    public boolean Fire;
    public boolean TNT;
    public String tntmessage;
    public String firemessage;
    public boolean notify;
    public boolean kickplayer;
    public Integer kickplayerchances;
    public String wkickmsg;
    public String lkickmsg;
    public String tntkickmsg;
    public String firekickmsg;
    public boolean nerftnt;
    public boolean antifirespread;
    public boolean Bedrock;
    public String Bedrockmsg;
    public String Bedrockkickmsg;
    public boolean resetkick;
    public String msgcolor;
    public String globalkickwater;
    public String globalkickfire;
    public String globalkicktnt;
    public String globalkickbedrock;
    public String globalkicklava;
    public String globalkickcolor;
    public String blacklist;
    public String tnttriggeredmsg;
    public String tntkickmsg2;
    public String tntglobalkickmsg;
    public boolean Obsidian;
    public String Obsidianmsg;
    public String Obsidiangmsg;
    public String Obsidiankick;
    public boolean mobs;
    public String mobsmsg;
    public String mobsgmsg;
    public String mobskick;
    public boolean bravovel;
    public boolean enderman;
    public Integer penaltyprice;
    public boolean penalty;
    /**
     * Offense counts consulted by the block listener's kick logic; one instance per plugin object.
     */
    public OffenderList offenderlist = new OffenderList();
    /**
     * Plugin name used as a prefix in loadConfig's log lines; set in onEnable from the plugin
     * description.
     */
    private static String name = null;
    /**
     * The listener fields are static and replaced by each onEnable.
     */
    public static uBlockEntityListener entityListener;
    public static MobControl mobListener;
    public static BravoVelEntityListener bravoVelEntityListener;
    public static BravoVelPlayerListener bravoVelPlayerListener;
    public static final Logger log = Logger.getLogger("Minecraft");
    public static uBlockBlockListener blockListener;
    public static uBlockPlayerListener playerListener;
    public static uBlockWorldListener worldListener;
    public HashMap<Player, String> sPlayers = new HashMap<Player, String>();

    /**
     * Only logs the banner; the static maps and offense counts are left as they are, and a later
     * onEnable overwrites map entries per World.
     */
    public void onDisable() {
        log.info("                                  ");
        log.info("}------------[uBlock]------------{");
        log.info("|--------------------------------|");
        log.info("|          uBlock v1.8           |");
        log.info("|--------------------------------|");
        log.info("|     Created By BlockSmith      |");
        log.info("|--------------------------------|");
        log.info("|            DISABLED!           |");
        log.info("|--------------------------------|");
        log.info("}------------[uBlock]------------{");
        log.info("                                  ");
    }

    /**
     * Returns a Configuration bound to output, first copying the jar resource named by input when
     * output does not exist yet, so an existing file is never overwritten and edits to it survive.
     * The copy runs in 1024-byte chunks until read returns no more bytes.
     */
    public static Configuration loadConfig(String input, File output) {
        // The Configuration is created before the file exists; it reads the file only at
        // config.load() below, after any copy.
        Configuration config = new Configuration(output);
        if (!output.exists()) { // Generate the file because it doesn't exist.
            if (!output.getParentFile().exists()) // Check parent directories
            {
                output.getParentFile().mkdirs();
            }
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = uBlockCore.class.getResourceAsStream("/" + input);
                if (is != null) {
                    fos = new FileOutputStream(output);
                    int len = 0;
                    byte[] buffer = new byte[1024];
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    log.log(Level.INFO, "[" + name + "] wrote file: " + output.getAbsolutePath() + ".");
                } else {
                    // Without the bundled resource no file is written, and only this severe log
                    // entry marks it.
                    log.log(Level.SEVERE, "[" + name + "] Failed to read config.yml inside jar!");
                }
            } catch (IOException e) {
                log.log(Level.SEVERE, "[" + name + "] Failed to create config.yml!");
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        config.load();
        return config;
    }

    public void onEnable() {
        // Only worlds loaded at this moment get entries; each has its own folder, such as <data
        // folder>/world/config.yml.
        for (World world : Bukkit.getServer().getWorlds()) {
            Configuration config = loadConfig("config.yml", new File(getDataFolder() + File.separator + world.getName(), "config.yml"));
            Configuration ctrl = loadConfig("mobcontrol.yml", new File(getDataFolder() + File.separator + world.getName(), "mobcontrol.yml"));
            configs.put(world, config);
            mobctrls.put(world, ctrl);
        }
        name = getDescription().getName();
        // Each listener gets this instance, so all of them reach the same offenderlist and server.
        uBlockCore.blockListener = new uBlockBlockListener(this);
        uBlockCore.bravoVelEntityListener = new BravoVelEntityListener(this);
        uBlockCore.bravoVelPlayerListener = new BravoVelPlayerListener(this);
        uBlockCore.entityListener = new uBlockEntityListener(this);
        uBlockCore.playerListener = new uBlockPlayerListener(this);
        uBlockCore.worldListener = new uBlockWorldListener(this);
        uBlockCore.mobListener = new MobControl(this);        
        PluginManager pm = getServer().getPluginManager();
        // Every listener is registered at Normal priority except the world listener, which runs at
        // Highest.
        pm.registerEvent(Event.Type.BLOCK_IGNITE, blockListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_BURN, blockListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_PLACE, blockListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.EXPLOSION_PRIME, entityListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_JOIN, bravoVelPlayerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.ENTITY_DEATH, bravoVelEntityListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_QUIT, bravoVelPlayerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_KICK, bravoVelPlayerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.ENDERMAN_PLACE, entityListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.ENDERMAN_PICKUP, entityListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.WORLD_LOAD, worldListener, Event.Priority.Highest, this);
        pm.registerEvent(Event.Type.CREATURE_SPAWN, mobListener, Event.Priority.Normal, this);
        // -- Hook into the dependencies --        
        Register.initialize(this);
        // The hooks are set after registration; the block listener asks Register.isHooked at event
        // time, so a hook that failed turns the penalty off, and permission checks fall back to
        // operator and server permissions.
        Permission.initialize(this);
        log.info("                                  ");
        log.info("}------------[uBlock]------------{");
        log.info("|--------------------------------|");
        log.info("|          uBlock v1.8           |");
        log.info("|--------------------------------|");
        log.info("|     Created By BlockSmith      |");
        log.info("|--------------------------------|");
        log.info("|            Enabled!            |");
        log.info("|--------------------------------|");
        log.info("}------------[uBlock]------------{");
        log.info("                                  ");
    }

    /**
     * Handles only the ublock label: no argument shows usage and version prints the version, both
     * returning true. cfu runs the update check but still returns false, as does any other
     * argument, which lets Bukkit print the command's usage.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("ublock")) {
            if (args.length == 0) {
                Usage(sender);
                return true;
            }

            // Subcommands compare case-insensitively, so VERSION works too.
            if (args[0].equalsIgnoreCase("version")) {
                sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.DARK_GREEN + "uBlock" + ChatColor.WHITE + "]" + " " + ChatColor.GREEN + "This server is using uBlock" + " " + ChatColor.RED + "Version 1.8");
                return true;
            }

            if (args[0].equalsIgnoreCase("cfu")) {
                check4Updates(this, sender);
            }
        }
        return false;
    }

    public uBlockCore getHandler() {
        return this;
    }

    /**
     * Sends one fixed usage line to the sender.
     */
    public void Usage(CommandSender sender) {
        sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.DARK_GREEN + "uBlock" + ChatColor.WHITE + "]" + " " + ChatColor.GREEN + "/ublock dir ~ for the directory!");
    }

    /**
     * Finds the latest version in the Location header the forum sends back for the thread link,
     * then compares it with the version in plugin.yml.
     */
    public void check4Updates(uBlockCore plugin, CommandSender sender) {
        final String site = "http://forums.bukkit.org/threads/22532/";
        try {
            final URI baseURI = new URI(site);
            final HttpURLConnection con = (HttpURLConnection) baseURI.toURL().openConnection();
            // Connecting and waiting for the answer each give up after 5000 ms, as the check
            // runs on the server's thread. Redirects are not followed, so the Location header
            // stays readable.
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            con.setInstanceFollowRedirects(false);

            // Reading a header makes the connection send the request; a missing Location header,
            // as with a response that is not a redirect, ends the check with a failure message.
            final String header = con.getHeaderField("Location");
            if (header == null) {
                sender.sendMessage("Couldn't get a response from the uBlock thread!");
                return;
            }
            // The header goes through URI, so a malformed value throws and lands in the catch.
            final String url = new URI(header).toString();
            // Matches a v followed by dash-separated digit groups; in a URL containing
            // ublock-v1-9.12345 the match is v1-9, giving fields 1 and 9.
            final Pattern regex = Pattern.compile("v([0-9]+-)*[0-9]+");
            final Matcher matcher = regex.matcher(url);
            // If the URL holds no version, the method returns without telling the sender.
            if (!matcher.find()) {
                return;
            }
            // substring(1) drops the leading v before splitting on dashes.
            final String[] forumVersion = matcher.group().substring(1).split("-");
            // The plugin version is split on dots, so 1.8 gives 1 and 8; a non-numeric field such
            // as 8b makes parseInt throw, which the catch below reports as no response.
            final String[] thisVersion = plugin.getDescription().getVersion().split("\\.");

            // Compares field by field only up to the shorter length, and stops at the first field
            // where the forum is behind. Forum 1-9 against 1.8 reports a new version, while 1-8-1
            // and 0-9 against 1.8 count as up to date.
            for (int i = 0; i < Math.min(forumVersion.length, thisVersion.length); i++) {
                if (Integer.parseInt(forumVersion[i]) < Integer.parseInt(thisVersion[i])) {
                    break;
                }
                if (Integer.parseInt(forumVersion[i]) > Integer.parseInt(thisVersion[i])) {
                    sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.DARK_GREEN + "uBlock" + ChatColor.WHITE + "]" + " " + ChatColor.GREEN + "has a new version!");
                    sender.sendMessage(ChatColor.GREEN + "Go to http://dev.bukkit.org/server-mods/ublock/files/ to update!");
                    return;
                }
            }
            // Reached when all compared fields are equal or the loop broke on a field where the
            // forum is behind.
            sender.sendMessage(ChatColor.WHITE + "[" + ChatColor.DARK_GREEN + "uBlock" + ChatColor.WHITE + "]" + " " + ChatColor.GREEN + "is up-to-date!");
        } catch (final Exception e) {
            e.printStackTrace();
            sender.sendMessage("Couldn't get a response from the uBlock thread!");
        }
    }
}

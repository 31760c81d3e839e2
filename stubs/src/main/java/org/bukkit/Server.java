// Stand-in for the game server: its worlds, online players, plug-in manager and chat.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final List<World> worlds = new ArrayList<World>();
    private final List<Player> players = new ArrayList<Player>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    public World loadWorld(String name) {
        World world = new World(name);
        worlds.add(world);
        pluginManager.callEvent(new WorldLoadEvent(world));
        return world;
    }

    /**
     * This stub needs an exact name, while Bukkit's getPlayer also matches a case-insensitive name
     * prefix.
     */
    public Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        return null;
    }

    /** A player connects in the given world; the join message is the host's own. */
    public Player join(String name, World world) {
        Player player = new Player(name, new Location(world, 0, 64, 0));
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player, name + " has joined the game."));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    /** Every online player receives it; the console prints it once. */
    public void broadcastMessage(String message) {
        for (Player player : players) {
            player.messages.add(message);
        }
        System.out.println("[broadcast] " + ChatColor.stripColor(message));
    }
}

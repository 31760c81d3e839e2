/*
 * Broadcasts join and quit notices for a player with one fixed name; the quit notice is gated by
 * the world's mode flag (default true), the join notice is not.
 */
package me.bravovel.ublock;

import org.bukkit.ChatColor;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.config.Configuration;

public class BravoVelPlayerListener extends PlayerListener {
    public static uBlockCore plugin;

    public BravoVelPlayerListener(uBlockCore instance) {
        plugin = instance;
    }

    @Override
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Matches only the default join-message ending, so a join message changed elsewhere
        // suppresses the broadcast.
        if (event.getPlayer().getName().equals("BlockSmith") && event.getJoinMessage().endsWith("has joined the game.")) {
            plugin.getServer().broadcastMessage(ChatColor.AQUA + "BlockSmith" + " " + ChatColor.GREEN + "creator of uBlock has joined the game!");
        }
    }

    /**
     * Registered for kick events but has no body, so kicks trigger nothing here.
     */
    public void onPlayerKick(PlayerKickEvent e) {
    }

    public void onPlayerQuit(PlayerQuitEvent e) {
        Configuration config = uBlockCore.configs.get(e.getPlayer().getWorld());
        if (config.getBoolean("BlockSmith_Mode", true) && e.getPlayer().getName().equals("BlockSmith")) {
            plugin.getServer().broadcastMessage(ChatColor.AQUA + "BlockSmith" + " " + ChatColor.RED + "creator of uBlock has left the game!");
        }
    }
}

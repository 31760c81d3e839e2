// Stand-in for the listener of player events; the host calls the method named for the event.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener extends Listener {
    public void onPlayerJoin(PlayerJoinEvent event) {
    }

    public void onPlayerQuit(PlayerQuitEvent event) {
    }

    public void onPlayerKick(PlayerKickEvent event) {
    }

    public void onPlayerInteract(PlayerInteractEvent event) {
    }
}

// Stand-in for a player joining the game.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    /**
     * Final and without a setter here, unlike Bukkit's setJoinMessage.
     */
    private final String joinMessage;

    public PlayerJoinEvent(Player player, String joinMessage) {
        super(Type.PLAYER_JOIN, player);
        this.joinMessage = joinMessage;
    }

    public String getJoinMessage() {
        return joinMessage;
    }
}

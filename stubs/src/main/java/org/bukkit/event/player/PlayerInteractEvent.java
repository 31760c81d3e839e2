// Stand-in for a player clicking with what is in hand.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;
    private final Material inHand;

    public PlayerInteractEvent(Player player, Action action, Material inHand) {
        super(Type.PLAYER_INTERACT, player);
        this.action = action;
        this.inHand = inHand;
    }

    public Action getAction() {
        return action;
    }

    /** The material in hand, AIR when the hand is empty. */
    public Material getMaterial() {
        return inHand == null ? Material.AIR : inHand;
    }
}

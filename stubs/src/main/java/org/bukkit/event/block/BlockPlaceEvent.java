// Stand-in for a player placing a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's event, it has no block placed against.
 */
public class BlockPlaceEvent extends BlockEvent {
    private final Player player;

    public BlockPlaceEvent(Block placed, Player player) {
        super(Type.BLOCK_PLACE, placed);
        this.player = player;
    }

    public Block getBlockPlaced() {
        return getBlock();
    }

    public Player getPlayer() {
        return player;
    }
}

// Stand-in for fire starting in a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent {
    public BlockIgniteEvent(Block block) {
        super(Type.BLOCK_IGNITE, block);
    }
}

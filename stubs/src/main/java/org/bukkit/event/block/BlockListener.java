// Stand-in for the listener of block events; the host calls the method named for the event.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener extends Listener {
    public void onBlockPlace(BlockPlaceEvent event) {
    }

    public void onBlockIgnite(BlockIgniteEvent event) {
    }

    public void onBlockBurn(BlockBurnEvent event) {
    }
}

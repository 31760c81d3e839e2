// Stand-in for a world being loaded.
package org.bukkit.event.world;

import org.bukkit.World;
import org.bukkit.event.Event;

/**
 * Extends Event directly here, not Bukkit's WorldEvent.
 */
public class WorldLoadEvent extends Event {
    private final World world;

    public WorldLoadEvent(World world) {
        super(Type.WORLD_LOAD);
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}

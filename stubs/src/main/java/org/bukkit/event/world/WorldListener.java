// Stand-in for the listener of world events; the host calls the method named for the event.
package org.bukkit.event.world;

import org.bukkit.event.Listener;

public class WorldListener extends Listener {
    public void onWorldLoad(WorldLoadEvent event) {
    }
}

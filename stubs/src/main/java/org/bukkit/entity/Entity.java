// Stand-in for anything that stands somewhere in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Unlike in Bukkit, every entity here is a CommandSender that keeps messages.
 */
public class Entity extends CommandSender {
    private Location location;

    public Entity(String name, Location location) {
        super(name);
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }
}

// Stand-in for a connected player: op status, own permission nodes, kicks.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.player.PlayerKickEvent;

public class Player extends Entity {
    private final Set<String> permissions = new HashSet<String>();
    private boolean op;
    public String kickMessage;

    public Player(String name, Location location) {
        super(name, location);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    /** As a host does: the kick event first, then the player leaves the game. */
    public void kickPlayer(String message) {
        PlayerKickEvent event = new PlayerKickEvent(this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            kickMessage = message;
            System.out.println(getName() + " was kicked: " + message);
            Bukkit.getServer().quit(this);
        }
    }
}

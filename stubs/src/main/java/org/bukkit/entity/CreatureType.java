// Stand-in for the kinds of creature that spawn.
package org.bukkit.entity;

public enum CreatureType {
    CREEPER, PIG, ZOMBIE
}

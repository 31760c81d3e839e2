// Stand-in for the host's event base: the type a listener registers for, and the cancelled flag
// the host reads back after the listeners ran.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        BLOCK_BURN, BLOCK_IGNITE, BLOCK_PLACE, CREATURE_SPAWN, ENDERMAN_PICKUP, ENDERMAN_PLACE,
        ENTITY_DEATH, EXPLOSION_PRIME, PLAYER_INTERACT, PLAYER_JOIN, PLAYER_KICK, PLAYER_QUIT, WORLD_LOAD
    }

    public enum Priority {
        Normal, Highest
    }

    private final Type type;
    private boolean cancelled;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

// Stand-in for a creature about to spawn.
package org.bukkit.event.entity;

import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;

public class CreatureSpawnEvent extends EntityEvent {
    /** Why a creature spawns; the plug-in names these. */
    public enum SpawnReason {
        NATURAL, SPAWNER, CUSTOM, EGG, BED, LIGHTNING
    }

    private final CreatureType creatureType;

    public CreatureSpawnEvent(Entity entity, CreatureType creatureType) {
        super(Type.CREATURE_SPAWN, entity);
        this.creatureType = creatureType;
    }

    public CreatureType getCreatureType() {
        return creatureType;
    }
}

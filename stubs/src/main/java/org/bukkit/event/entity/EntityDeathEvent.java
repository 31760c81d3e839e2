// Stand-in for an entity dying.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDeathEvent extends EntityEvent {
    public EntityDeathEvent(Entity entity) {
        super(Type.ENTITY_DEATH, entity);
    }
}

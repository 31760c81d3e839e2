// Stand-in for an Enderman picking up a block.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EndermanPickupEvent extends EntityEvent {
    public EndermanPickupEvent(Entity entity) {
        super(Type.ENDERMAN_PICKUP, entity);
    }
}

// Stand-in for an Enderman placing a block.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EndermanPlaceEvent extends EntityEvent {
    public EndermanPlaceEvent(Entity entity) {
        super(Type.ENDERMAN_PLACE, entity);
    }
}

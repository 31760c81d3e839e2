// Stand-in for TNT about to explode.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ExplosionPrimeEvent extends EntityEvent {
    public ExplosionPrimeEvent(Entity entity) {
        super(Type.EXPLOSION_PRIME, entity);
    }
}

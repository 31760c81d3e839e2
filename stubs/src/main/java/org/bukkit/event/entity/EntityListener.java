// Stand-in for the listener of entity events; the host calls the method named for the event.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener extends Listener {
    public void onEntityDeath(EntityDeathEvent event) {
    }

    public void onExplosionPrime(ExplosionPrimeEvent event) {
    }

    public void onEndermanPickup(EndermanPickupEvent event) {
    }

    public void onEndermanPlace(EndermanPlaceEvent event) {
    }

    public void onCreatureSpawn(CreatureSpawnEvent event) {
    }
}

/*
 * Cancels TNT priming, and enderman block pickup and placement, in worlds whose config turns on
 * the matching flag; each flag counts as true when the key is absent. Each handler looks up its
 * world's Configuration in the shared uBlockCore.configs map, so the world's entry must already
 * have been put there on world load.
 */
package me.bravovel.ublock;

import java.util.logging.Logger;

import org.bukkit.event.entity.EndermanPickupEvent;
import org.bukkit.event.entity.EndermanPlaceEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.util.config.Configuration;

public class uBlockEntityListener extends EntityListener{
	
	public uBlockEntityListener(uBlockCore instance) {
	}
	public static final Logger log = Logger.getLogger("Minecraft");

    @Override
    public void onExplosionPrime(ExplosionPrimeEvent event){
    	Configuration config = uBlockCore.configs.get(event.getEntity().getWorld());
        if (config.getBoolean("Nerf_TNT", true)){
            event.setCancelled(true);
        }
    }
    @Override
    public void onEndermanPickup(EndermanPickupEvent e){
    	Configuration config = uBlockCore.configs.get(e.getEntity().getWorld());
    	if(config.getBoolean("Enderman_Nerf", true)){
    		e.setCancelled(true);
    	}
    }
    /**
     * Placement reads the same Enderman_Nerf key as pickup, so one setting switches both off
     * together.
     */
    @Override
    public void onEndermanPlace(EndermanPlaceEvent e){
    	Configuration config = uBlockCore.configs.get(e.getEntity().getWorld());
    	if(config.getBoolean("Enderman_Nerf", true)){
    		e.setCancelled(true);
    	}
    }
}

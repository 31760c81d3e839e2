/*
 * Cancels creature spawns that a world's configuration lists under Blocked_Mobs: each spawn looks
 * up that world's Configuration in uBlockCore.mobctrls, parses listed names to CreatureType, and
 * cancels on a match whose Block flag holds.
 */
package me.bravovel.mobcontrol;

import java.util.List;
import java.util.logging.Logger;

import me.bravovel.ublock.uBlockCore;

import org.bukkit.entity.CreatureType;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.util.config.Configuration;

public class MobControl extends EntityListener {
    public uBlockCore plugin;
    public MobControl(uBlockCore instance) {
            plugin = instance;
    }
    public static final Logger log = Logger.getLogger("Minecraft");
    
    @Override

    public void onCreatureSpawn(CreatureSpawnEvent e) {
    	Configuration ctrl = uBlockCore.mobctrls.get(e.getEntity().getWorld());

    	List<Object> mobs = ctrl.getList("Blocked_Mobs");
        
        if(mobs == null) {System.out.println("no mobs"); return;}
    	for (Object mobString : mobs) {
    		CreatureType creature;
    		try {
    			// Names must match a CreatureType constant exactly, e.g. "ZOMBIE"; unknown names
    			// throw and are skipped.
    			creature = CreatureType.valueOf((String) mobString);
    		} catch (IllegalArgumentException ex) {
    			creature = null;
    		}
    		if (creature == null) {System.out.println("Invalid mob type: " + (String) mobString); continue;}
    		// Cancel the spawn only for a listed creature whose Block flag is set
    		if(creature == e.getCreatureType() && ctrl.getBoolean(creature + ".Block", true)) {
    			e.setCancelled(true);
    			// One match is enough, so remaining entries go unchecked.
    			break;
    		}
    	}
    }
}

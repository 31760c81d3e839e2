/*
 * Cancels creature spawns by type, using the world's mobcontrol.yml from uBlockCore.mobctrls: each
 * name in Blocked_Mobs is parsed into a creature type, and a spawn whose type matches an entry
 * with its Block flag on (default true) is cancelled.
 */
package me.bravovel.ublock;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.entity.CreatureType;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.util.config.Configuration;

public class MobControl extends EntityListener {

    public uBlockCore plugin;

    public MobControl(uBlockCore instance) {
        this.plugin = instance;
    }
    public static final Logger log = Logger.getLogger("Minecraft");

    @Override
    public void onCreatureSpawn(CreatureSpawnEvent e) {
        Configuration ctrl = uBlockCore.mobctrls.get(e.getEntity().getWorld());
        // The list is read and parsed again on every spawn; with no list the spawn is left alone.
        List<Object> mobs = ctrl.getList("Blocked_Mobs");        
        if (mobs == null) {
            System.out.println("no mobs");
            return;
        }

        // Invalid type names are printed and skipped; for the list [FOO, ZOMBIE] a zombie spawn
        // prints FOO as invalid, then is cancelled by ZOMBIE.
        for (Object m : mobs) {
            CreatureType creature;
            try {
                creature = CreatureType.valueOf((String) m);
            } catch (IllegalArgumentException ex) {
                creature = null;
            }
            if (creature == null) {
                System.out.println("Invalid item type: " + m);
                continue;
            }
            boolean Block = ctrl.getBoolean(creature + ".Block", true);
            if (Block != true) {
                continue;
            }
            if (CreatureSpawnEvent.SpawnReason.NATURAL != null || CreatureSpawnEvent.SpawnReason.SPAWNER != null || CreatureSpawnEvent.SpawnReason.CUSTOM != null || CreatureSpawnEvent.SpawnReason.EGG != null || CreatureSpawnEvent.SpawnReason.BED != null || CreatureSpawnEvent.SpawnReason.LIGHTNING != null) {
                if (e.getCreatureType() == creature) {
                    e.setCancelled(true);
                    // Stops at the first matching entry, since one cancel is enough.
                    break;
                }
            }
        }
    }
}

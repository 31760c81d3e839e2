// Stand-in for the host's plug-in manager: loads a plug-in jar, keeps plug-ins by name, and hands
// each event to the listeners registered for its type.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EndermanPickupEvent;
import org.bukkit.event.entity.EndermanPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.WorldListener;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
    private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
    }

    /**
     * As a server does: reads plugin.yml from the jar itself, creates its main class through a
     * class loader over that jar, and gives it the data folder plugins/<name>.
     */
    public JavaPlugin loadPlugin(File jar, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IllegalArgumentException(jar + " holds no plugin.yml; build the plug-in first");
        }
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.initialize(description, new File(pluginsFolder, description.getName()));
        addPlugin(plugin);
        return plugin;
    }

    /** Listeners run in the order they registered; the plug-in registers one a type. */
    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
        // The priority and plugin arguments are ignored here, so listeners of a type run in the
        // order they registered, unlike Bukkit, which calls them from lowest to highest priority.
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ArrayList<Listener>());
        }
        listeners.get(type).add(listener);
    }

    public void callEvent(Event event) {
        if (!listeners.containsKey(event.getType())) {
            return;
        }
        for (Listener listener : listeners.get(event.getType())) {
            try {
                dispatch(event, listener);
            } catch (RuntimeException e) {
                // A host logs a listener's failure and goes on.
                Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass " + event.getType(), e);
            }
        }
    }

    private static void dispatch(Event event, Listener listener) {
        switch (event.getType()) {
        case BLOCK_BURN: ((BlockListener) listener).onBlockBurn((BlockBurnEvent) event); break;
        case BLOCK_IGNITE: ((BlockListener) listener).onBlockIgnite((BlockIgniteEvent) event); break;
        case BLOCK_PLACE: ((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event); break;
        case CREATURE_SPAWN: ((EntityListener) listener).onCreatureSpawn((CreatureSpawnEvent) event); break;
        case ENDERMAN_PICKUP: ((EntityListener) listener).onEndermanPickup((EndermanPickupEvent) event); break;
        case ENDERMAN_PLACE: ((EntityListener) listener).onEndermanPlace((EndermanPlaceEvent) event); break;
        case ENTITY_DEATH: ((EntityListener) listener).onEntityDeath((EntityDeathEvent) event); break;
        case EXPLOSION_PRIME: ((EntityListener) listener).onExplosionPrime((ExplosionPrimeEvent) event); break;
        case PLAYER_INTERACT: ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event); break;
        case PLAYER_JOIN: ((PlayerListener) listener).onPlayerJoin((PlayerJoinEvent) event); break;
        case PLAYER_KICK: ((PlayerListener) listener).onPlayerKick((PlayerKickEvent) event); break;
        case PLAYER_QUIT: ((PlayerListener) listener).onPlayerQuit((PlayerQuitEvent) event); break;
        case WORLD_LOAD: ((WorldListener) listener).onWorldLoad((WorldLoadEvent) event); break;
        }
    }
}

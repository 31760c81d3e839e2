/*
 * On each world load, reads config.yml and mobcontrol.yml from a subfolder of the plugin's data
 * folder named after the world. It stores them in the static uBlockCore.configs and mobctrls maps,
 * which the listeners query by world. Loading the same world again replaces its earlier entries.
 */
package me.bravovel.ublock;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.World;
import org.bukkit.event.world.WorldListener;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.util.config.Configuration;

public class uBlockWorldListener extends WorldListener{
	private final uBlockCore plugin;
	
	public uBlockWorldListener(uBlockCore plugin){
		this.plugin = plugin;
	}
	public void onWorldLoad(WorldLoadEvent event){
		if(this.plugin != null){
			System.out.println(Level.INFO + "[uBlock] has loaded each worlds configs!");
			World world = event.getWorld();
			Configuration config = uBlockCore.loadConfig("config.yml", 
					new File(plugin.getDataFolder() + File.separator + world.getName(), "config.yml"));
			Configuration ctrl = uBlockCore.loadConfig("mobcontrol.yml", 
					new File(plugin.getDataFolder() + File.separator + world.getName(), "mobcontrol.yml"));
			uBlockCore.configs.put(world, config);
			uBlockCore.mobctrls.put(world, ctrl);
		}
	}
}

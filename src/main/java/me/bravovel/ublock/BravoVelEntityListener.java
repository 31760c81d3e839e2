/*
 * Reacts to player deaths: when the dying player has one fixed name and the world's mode flag
 * (default true) is on, one golden apple drops where they died and a message goes to everyone.
 */
package me.bravovel.ublock;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.config.Configuration;

public class BravoVelEntityListener extends EntityListener {
    /**
     * Static, so each new listener overwrites the plugin reference shared by all instances.
     */
    public static uBlockCore plugin;

    public BravoVelEntityListener(uBlockCore instance) {
        plugin = instance;
    }

    @Override
    public void onEntityDeath(EntityDeathEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getEntity();    
        // The config comes from the per-world map filled in uBlockCore.onEnable.
        Configuration config = uBlockCore.configs.get(player.getWorld());
        if (config.getBoolean("BlockSmith_Mode", true) && player.getName().equals("BlockSmith")) {
            ItemStack is = new ItemStack(Material.GOLDEN_APPLE);
            is.setAmount(1);
            player.getWorld().dropItemNaturally(player.getLocation(), is);
            plugin.getServer().broadcastMessage(ChatColor.RED + "BlockSmith" + " " + ChatColor.GOLD + "was killed and dropped a GOLDEN_APPLE on death");
        }
    }
}

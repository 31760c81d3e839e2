/*
 * Stops players without ublock.admin from right-clicking a block while holding an item listed
 * under Blocked_Items in their world's config. For the first listed entry that matches the held
 * material, unless the player has ublock.<entry>, it may charge a penalty through the Register
 * hook and broadcasts the configured message. It then counts the offence in the plugin's shared
 * offender list and kicks the player once the count reaches Kick_Chances. Per-item settings are
 * read from keys prefixed by the Material name.
 */
package me.bravovel.ublock;

import java.util.List;
import java.util.logging.Logger;

import me.bravovel.hooks.Permission;
import me.bravovel.hooks.Register;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.util.config.Configuration;

public class uBlockPlayerListener extends PlayerListener {
	/**
	 * Kept so the handler can reach the shared offender list and the server.
	 */
	public uBlockCore plugin;
    public uBlockPlayerListener(uBlockCore instance){
        plugin = instance;
    }
    public static final Logger log = Logger.getLogger("Minecraft");

    @Override
    public void onPlayerInteract(PlayerInteractEvent e){
    	Configuration config = uBlockCore.configs.get(e.getPlayer().getWorld());
    	//check the action first so we don't have to check the permissions every time
            if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
                    return;
            Player p = e.getPlayer();
            // check permission ublock.admin
            if(Permission.has(p, "ublock.admin")){
        		return;
        	}
            // get the list of blocked items
            List<Object> items = config.getList("Blocked_Items");
            // check for possible null pointer
            if(items == null){
            	System.out.println("no items");
            		return;
            }
            // loop through blocked items
            for(Object i : items){
            	Material item;
            	try {
            		// Material.valueOf is case-sensitive, so an entry must be an exact constant
            		// name such as TNT; unknown names are logged and skipped.
            		item = Material.valueOf((String) i);
            	} catch (IllegalArgumentException ex) {
            		item = null;
            	}
            	// check for null item
            	if(item == null){
            		System.out.println("Invalid item type: " + i);
            		continue;
            	}
            	// only the item in hand counts
            	if(item != e.getMaterial()){
            		continue;
            	}
            	
            	// check permission ublock.item
            	if (Permission.has(p, "ublock." + i)){
            		continue;
            	}
            	
            	// Penalty System
            	if(Register.isHooked() && config.getBoolean(item + ".Penalty", true)){
            		double penalty = config.getDouble(item + ".Penalty_Price", 0D);
            		if(penalty > 0D){
            			Register.substract(p, penalty);
            			String Penalty_Msg = config.getString(item + ".Penalty_Pay_Message", "Missing string in config.yml: " + item + ".Penalty_Pay_Message");
            			p.sendMessage(Penalty_Msg.replace("[PRICE]", Register.format(penalty)));
            		}
            	}
            	
                String Message = config.getString(item + ".Message", "Missing string in config.yml: " + item + ".Message");
                
                // [PLAYER] is replaced with the offender's name and the message is sent to
                // everyone online.
                Bukkit.getServer().broadcastMessage(Message.replace("[PLAYER]", p.getName()));
                
                // Kick system
                boolean kickPlayer = config.getBoolean(item + ".Kick_Player", true);
                int kickPlayerChances = config.getInt(item + ".Kick_Chances", 3);
                // With Kick_Chances 3, offences one to three raise the count to 1, 2 and 3 without
                // a kick, and the fourth offence kicks; when Kick_Player is false the count never
                // changes.
                if(kickPlayer && plugin.offenderlist.getAmount(p.getName()) < kickPlayerChances){
                	plugin.offenderlist.incrementByOne(p.getName());
                }else if(kickPlayer && plugin.offenderlist.getAmount(p.getName()) >= kickPlayerChances){
                	p.kickPlayer(config.getString(item + ".Kick_Message", "Missing string in config.yml:_ "+item+".Kick_Message"));
                	String globalKickMessage = config.getString(item + ".Global_Kick_Message", "Missing string in config.yml:_ " + item + ".Global_Kick_Message");
                	plugin.getServer().broadcastMessage(globalKickMessage.replace("[PLAYER]", p.getName()));
                	// With Kick_Reset on, the player's count is reset after the kick, so the cycle
                	// of warnings starts over.
                	if(config.getBoolean(item + ".Kick_Reset", true)){
                		plugin.offenderlist.reset(p.getName());
                		}
                }
                // Cancelled for every matched offence, whether or not a kick happened.
                e.setCancelled(true);
                // The loop ends at the entry for the item in hand, so only that entry's messages and
                // kick settings apply.
                break;
            }
    }

}

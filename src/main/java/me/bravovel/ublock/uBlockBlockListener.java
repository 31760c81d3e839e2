/*
 * Enforces per-world block and fire rules from config.yml. On a placement, admins pass; otherwise
 * the first Blocked_Blocks entry matching the placed type, unless the player holds its node, can
 * charge a penalty through Register, is announced, counts toward a kick through the plugin's
 * OffenderList and is cancelled. Ignition and burning are cancelled by the Anti-Firespread flag.
 */
package me.bravovel.ublock;

import java.util.List;
import java.util.logging.Logger;

import me.bravovel.hooks.Permission;
import me.bravovel.hooks.Register;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.util.config.Configuration;

public class uBlockBlockListener extends BlockListener {

    public uBlockCore plugin;

    public uBlockBlockListener(uBlockCore instance) {
        this.plugin = instance;
    }
    public static final Logger log = Logger.getLogger("Minecraft");

    @Override
    public void onBlockPlace(BlockPlaceEvent event) {
        Configuration config = uBlockCore.configs.get(event.getPlayer().getWorld());
        Player p = event.getPlayer();
        Material placed = event.getBlockPlaced().getType();

        // Holders of ublock.admin skip every check, including the penalty and kick counting.
        if (Permission.has(p, "ublock.admin")) {
            return;
        }

        List<Object> blocks = config.getList("Blocked_Blocks");
        if (blocks == null) {
            System.out.println("no blocks");
            return;
        }

        for (Object o : blocks) {
            Material material;
            try {
                // Entries must be exact Material constant names; others are printed and skipped.
                material = Material.valueOf((String) o);
            } catch (IllegalArgumentException ex) {
                material = null;
            }
            if (material == null) {
                System.out.println("Invalid block type: " + o);
                continue;
            }

            if (material != placed) {
                continue;
            }

            // The node uses the entry as written, for example ublock.TNT, so each blocked type can
            // be allowed per player.
            if (Permission.has(p, "ublock." + o)) {
                continue;
            }
            // Only players without that node pay. Penalty defaults on, but Penalty_Price defaults
            // to 0, which charges nothing.
            if (Register.isHooked() && config.getBoolean(material + ".Penalty", true)) {
                double penalty = config.getDouble(material + ".Penalty_Price", 0);

                if (penalty > 0) {
                    Register.substract(p, penalty);
                    String Penalty_Msg = config.getString(material + ".Penalty_Pay_Message", "Missing string in config.yml: " + material + ".Penalty_Pay_Message");
                    p.sendMessage(Penalty_Msg.replace("[PRICE]", Register.format(penalty)));
                }
            }

            // Keys are built from the material name, such as TNT.Message; a missing key yields a
            // text naming the key, so gaps in the config show up in chat.
            String Message = config.getString(material + ".Message", "Missing string in config.yml: " + material + ".Message");
            Bukkit.getServer().broadcastMessage(Message.replace("[PLAYER]", p.getName()));
            boolean kickPlayer = config.getBoolean(material + ".Kick_Player", true);
            int kickPlayerChances = config.getInt(material + ".Kick_Chances", 3);
            // With the default Kick_Chances of 3, the first three blocked placements raise the
            // count to 1, 2 and 3; the fourth finds 3 and kicks. With Kick_Player false nothing is
            // counted and no one is kicked.
            if (kickPlayer == true && plugin.offenderlist.getAmount(p.getName()) < kickPlayerChances) {
                plugin.offenderlist.incrementByOne(p.getName());
            } else if (kickPlayer == true && plugin.offenderlist.getAmount(p.getName()) >= kickPlayerChances){
                p.kickPlayer(config.getString(material + ".Kick_Message", "Missing string in config.yml:_ " + material + ".Kick_Message"));
                String globalKickMessage = config.getString(material + ".Global_Kick_Message", "Missing string in config.yml:_ " + material + ".Global_Kick_Message");
                plugin.getServer().broadcastMessage(globalKickMessage.replace("[PLAYER]", p.getName()));
                // With Kick_Reset on (default), the count is cleared, so after rejoining the
                // player has the full number of chances again.
                if (config.getBoolean(material + ".Kick_Reset", true)) {
                    plugin.offenderlist.reset(p.getName());
                }
            }
            // Every matching placement is cancelled, whether or not a penalty or kick happened.
            event.setCancelled(true);
            break;
        }
    }

    @Override
    public void onBlockIgnite(BlockIgniteEvent event) {
        Configuration config = uBlockCore.configs.get(event.getBlock().getWorld());
        // Ignition is allowed when the block below has one of two fixed type ids; anywhere else
        // the flag, on by default, cancels it.
        if (event.getBlock().getRelative(BlockFace.DOWN).getTypeId() != 49 && event.getBlock().getRelative(BlockFace.DOWN).getTypeId() != 87) {
            if (config.getBoolean("Anti-Firespread", true)) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * Cancels all burning in the world while the flag is on.
     */
    public void onBlockBurn(BlockBurnEvent event) {
        Configuration config = uBlockCore.configs.get(event.getBlock().getWorld());
        if (config.getBoolean("Anti-Firespread", true)) {
            event.setCancelled(true);
        }
    }
}

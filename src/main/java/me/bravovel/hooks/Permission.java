/*
 * Checks player permissions: initialize stores the Permissions plugin in a static field if the
 * server has it, and has tries operator status and the server's own check before asking that
 * plugin's handler.
 */
package me.bravovel.hooks;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.logging.Level;

import me.bravovel.ublock.uBlockCore;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class Permission 
{
	private static Plugin permissions = null;

	public static boolean isHooked()
	{
		if (permissions != null)
		{
			return true;
		}
		return false;
	}

	public static void initialize(uBlockCore plugin)
	{
		try
		{
			// When the plugin is missing, the log line's second lookup throws on null; the empty
			// catch swallows it and the null test below reports the failure.
			permissions = Bukkit.getServer().getPluginManager().getPlugin("Permissions");
			Bukkit.getServer().getLogger().log(Level.INFO, "[" + plugin.getDescription().getName() + "] hooked into " + Bukkit.getServer().getPluginManager().getPlugin("Permissions").getDescription().getFullName());
		}
		catch (Exception e) {}

		if (permissions == null)
		{
			Bukkit.getServer().getLogger().log(Level.INFO, "[" + plugin.getDescription().getName() + "] couldn't hooked into Permissions!");
		}
	}

	public static boolean has(Player player, String permission)
	{
		if (player.isOp()|| player.hasPermission(permission)) {
			return true;
		}
		if (permissions != null)
		{
			return ((Permissions) permissions).getHandler().has(player, permission);
		}

		return false;
	}
}

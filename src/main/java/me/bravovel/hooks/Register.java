/*
 * Bridges to the Register economy plugin: initialize records whether it is loaded, and the money
 * helpers ask Methods for the current payment method on every call, then look the player's account
 * up by name.
 */
package me.bravovel.hooks;

import com.nijikokun.register.payment.Method;
import com.nijikokun.register.payment.Methods;

import java.util.logging.Level;

import me.bravovel.ublock.uBlockCore;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class Register {
    private static Plugin register = null;

    public static boolean isHooked() {
        if (register != null) {
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the permission hook: a missing plugin makes the log line throw, the catch
     * swallows it, and the null test logs the failure.
     */
    public static void initialize(uBlockCore plugin) {
        try {
            register = Bukkit.getServer().getPluginManager().getPlugin("Register");
            Bukkit.getServer().getLogger().log(Level.INFO, "[" + plugin.getDescription().getName() + "] hooked into " + Bukkit.getServer().getPluginManager().getPlugin("Register").getDescription().getFullName());
        } catch (Exception e) {
        }

        if (register == null) {
            Bukkit.getServer().getLogger().log(Level.INFO, "[" + plugin.getDescription().getName() + "] couldn't hooked into Register!");
        }
    }

    /**
     * Returns 0 when the method has no account for the player's name.
     */
    public static double getMoney(Player player) {
        Method method = Methods.getMethod();
        Method.MethodAccount account = method.getAccount(player.getName());

        if (account != null)
            return account.balance();

        return 0;
    }

    /**
     * Does nothing when no account exists; the amount goes straight to the account with no balance
     * check here.
     */
    public static void substract(Player player, double price) {
        Method method = Methods.getMethod();
        Method.MethodAccount account = method.getAccount(player.getName());

        if (account != null) {
            account.subtract(price);
        }
    }

    public static String format(double price) {
        Method method = Methods.getMethod();
        return method.format(price);
    }
}

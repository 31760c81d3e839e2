// Stand-in for the Permissions plug-in: permission nodes granted to players by name, kept apart
// from the players' own nodes.
package com.nijikokun.bukkit.Permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class Permissions extends Plugin {
    private final Map<String, Set<String>> nodes = new HashMap<String, Set<String>>();

    public Permissions() {
        description = new PluginDescriptionFile("Permissions", "2.7");
    }

    public Permissions getHandler() {
        return this;
    }

    /**
     * This stub matches exact nodes only, while the real Permissions plug-in also resolves groups
     * and wildcard nodes.
     */
    public boolean has(Player player, String node) {
        Set<String> granted = nodes.get(player.getName());
        return granted != null && granted.contains(node);
    }

    public void grant(String player, String node) {
        if (!nodes.containsKey(player)) {
            nodes.put(player, new HashSet<String>());
        }
        nodes.get(player).add(node);
    }
}

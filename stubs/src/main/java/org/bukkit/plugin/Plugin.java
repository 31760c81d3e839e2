// Stand-in for a plug-in as the host knows it: its description and its enable and disable calls.
package org.bukkit.plugin;

public class Plugin {
    protected PluginDescriptionFile description;

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

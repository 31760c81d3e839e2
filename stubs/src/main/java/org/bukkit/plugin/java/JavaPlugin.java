// Stand-in for the base of a plug-in loaded from a jar: its server, description, data folder and
// commands.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin extends Plugin {
    private File dataFolder;

    public void initialize(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}

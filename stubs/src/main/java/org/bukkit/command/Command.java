// Stand-in for a command that a plug-in declares in its plugin.yml.
package org.bukkit.command;

public class Command {
    private final String usage;

    public Command(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}

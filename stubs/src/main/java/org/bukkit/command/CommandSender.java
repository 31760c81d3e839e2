// Stand-in for whoever can run a command and be sent chat; keeps what it was sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class CommandSender {
    private final String name;
    public final List<String> messages = new ArrayList<String>();

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }
}

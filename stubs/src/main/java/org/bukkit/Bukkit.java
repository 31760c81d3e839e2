// Stand-in for the host's static access point to the running server.
package org.bukkit;

public class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}

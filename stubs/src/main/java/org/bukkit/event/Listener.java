// Stand-in for the base of every listener the host hands events to.
package org.bukkit.event;

public class Listener {
}

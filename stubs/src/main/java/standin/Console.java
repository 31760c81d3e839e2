// Stand-in for the game server that hosts the plug-in: one world, the Permissions and Register
// stand-ins, the plug-in loaded from its jar, and a console whose lines become events and commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import com.nijikokun.bukkit.Permissions.Permissions;
import com.nijikokun.register.Register;
import com.nijikokun.register.payment.Methods;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EndermanPickupEvent;
import org.bukkit.event.entity.EndermanPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    static final String HINT = "lines: world NAME | place|use PLAYER MATERIAL | ignite MATERIAL | burn | prime"
            + " | enderman pickup|place | spawn CREATURE | death|join|quit|op PLAYER | perm|pperm PLAYER NODE"
            + " | money PLAYER AMOUNT | cmd PLAYER ublock [ARGS] | ublock [ARGS] | stop";

    private final Server server;
    private final JavaPlugin plugin;
    private World world;

    /**
     * Boots the host as a server does: the world "world", then the Permissions and Register
     * plug-ins, then the plug-in from the jar, enabled last.
     */
    public static JavaPlugin start(File jar, File pluginsFolder) throws Exception {
        Server server = new Server();
        Bukkit.setServer(server);
        server.loadWorld("world");
        // Permissions is added but its onEnable is never called here, where a server enables every
        // plug-in it loads.
        server.getPluginManager().addPlugin(new Permissions());
        Register register = new Register();
        server.getPluginManager().addPlugin(register);
        register.onEnable();
        JavaPlugin plugin = server.getPluginManager().loadPlugin(jar, pluginsFolder);
        plugin.onEnable();
        return plugin;
    }

    Console(JavaPlugin plugin) {
        this.plugin = plugin;
        this.server = Bukkit.getServer();
        this.world = server.getWorld("world");
    }

    /** Argument: the plug-in jar. Data goes to plugins/ under the working directory. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
        Console console = new Console(start(new File(args[0]), new File("plugins")));
        System.out.println(HINT);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                console.run(line.trim().split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("? " + line + " -- " + HINT);
            }
        }
        // Only the loaded plug-in is disabled on stop; a server disables every plug-in, Register
        // included.
        console.plugin.onDisable();
    }

    void run(String[] w) {
        Location here = here();
        switch (w[0]) {
        case "world":
            World known = server.getWorld(w[1]);
            world = known != null ? known : server.loadWorld(w[1]);
            System.out.println("current world: " + world.getName());
            break;
        case "place":
            Block placed = world.getBlockAt(0, 64, 0);
            placed.setType(material(w[2]));
            fire(new BlockPlaceEvent(placed, player(w[1])));
            break;
        case "use":
            Material inHand = material(w[2]);
            fire(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, inHand));
            break;
        case "ignite":
            world.getBlockAt(0, 63, 0).setType(material(w[1]));
            fire(new BlockIgniteEvent(world.getBlockAt(0, 64, 0)));
            break;
        case "burn":
            fire(new BlockBurnEvent(world.getBlockAt(0, 64, 0)));
            break;
        case "prime":
            fire(new ExplosionPrimeEvent(new Entity("TNT", here)));
            break;
        case "enderman":
            Entity enderman = new Entity("Enderman", here);
            if (!w[1].equals("pickup") && !w[1].equals("place")) {
                throw new IllegalArgumentException(w[1]);
            }
            fire(w[1].equals("pickup") ? new EndermanPickupEvent(enderman) : new EndermanPlaceEvent(enderman));
            break;
        case "spawn":
            CreatureType type = CreatureType.valueOf(w[1].toUpperCase());
            fire(new CreatureSpawnEvent(new Entity(type.name(), here), type));
            break;
        case "death":
            fire(new EntityDeathEvent(player(w[1])));
            break;
        case "join":
            if (server.getPlayer(w[1]) != null) {
                System.out.println(w[1] + " is already online");
            }
            player(w[1]);
            break;
        case "quit":
            Player leaving = server.getPlayer(w[1]);
            if (leaving == null) {
                System.out.println(w[1] + " is not online");
            } else {
                server.quit(leaving);
                System.out.println(w[1] + " left the game");
            }
            break;
        case "op":
            player(w[1]).setOp(true);
            System.out.println(w[1] + " is op");
            break;
        case "perm":
            player(w[1]).addPermission(w[2]);
            System.out.println(w[1] + " has " + w[2]);
            break;
        case "pperm":
            ((Permissions) server.getPluginManager().getPlugin("Permissions")).grant(w[1], w[2]);
            System.out.println("Permissions grants " + w[1] + " " + w[2]);
            break;
        case "money":
            Methods.getMethod().open(w[1], Double.parseDouble(w[2]));
            System.out.println(w[1] + " has " + Methods.getMethod().format(Double.parseDouble(w[2])));
            break;
        case "cmd":
            command(player(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
            break;
        case "ublock":
            command(new CommandSender("console"), w[0], Arrays.copyOfRange(w, 1, w.length));
            break;
        default:
            throw new IllegalArgumentException(w[0]);
        }
    }

    /** The player, online in the current world; one who is not online joins first. */
    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            player = server.join(name, world);
            System.out.println(name + " joined the game");
        }
        player.teleport(here());
        return player;
    }

    private Location here() {
        return new Location(world, 0, 64, 0);
    }

    private static Material material(String name) {
        return Material.valueOf(name.toUpperCase());
    }

    private static void fire(Event event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        System.out.println(event.getType() + (event.isCancelled() ? " cancelled" : " went through"));
    }

    /** As a server does: a command that returns false shows the sender its usage from plugin.yml. */
    private void command(CommandSender sender, String label, String[] args) {
        // Only the command's own name is looked up, lowercased, so aliases declared in plugin.yml
        // do not match here as they would on Bukkit.
        Map<String, Object> declared = plugin.getDescription().getCommands().get(label.toLowerCase());
        if (declared == null) {
            sender.sendMessage("Unknown command: " + label);
            return;
        }
        // A command with no usage in plugin.yml gets the text "null" here and the sender is shown
        // it, where Bukkit sends nothing for an empty usage and sends a multi-line usage one line
        // at a time.
        Command command = new Command(String.valueOf(declared.get("usage")));
        if (!plugin.onCommand(sender, command, label, args)) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }
}

// Stand-in for a plug-in's plugin.yml: name, version, main class and commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;

    public PluginDescriptionFile(String name, String version) {
        this.name = name;
        this.version = version;
        this.main = null;
        this.commands = new HashMap<String, Map<String, Object>>();
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream yaml) {
        Map<String, Object> map = new Yaml().load(yaml);
        // A missing key becomes the string "null" in this stub, where Bukkit throws
        // InvalidDescriptionException for a missing name, version or main.
        name = String.valueOf(map.get("name"));
        version = String.valueOf(map.get("version"));
        main = String.valueOf(map.get("main"));
        Object declared = map.get("commands");
        commands = declared instanceof Map ? (Map<String, Map<String, Object>>) declared : new HashMap<String, Map<String, Object>>();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}

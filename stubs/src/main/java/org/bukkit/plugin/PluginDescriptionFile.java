// Stand-in for the Minecraft server API: what a plug-in's plugin.yml declares.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PluginDescriptionFile {
    public final String name;
    public final String main;
    public final Set<String> commands;
    public final Map<String, String> permissionDefaults = new HashMap<>();
    private final String version;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Map<String, Object> yaml) {
        name = (String) yaml.get("name");
        // A missing version becomes the text "null" here, whereas Bukkit rejects such a
        // plugin.yml.
        version = String.valueOf(yaml.get("version"));
        main = (String) yaml.get("main");
        commands = ((Map<String, Object>) yaml.getOrDefault("commands", Map.of())).keySet();
        ((Map<String, Map<String, Object>>) yaml.getOrDefault("permissions", Map.of()))
                .forEach((node, declared) -> permissionDefaults.put(node, String.valueOf(declared.get("default"))));
    }

    public String getVersion() {
        return version;
    }
}

package me.david.broke.files;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * config.yml in the plugin's folder: the prefix and the join and quit messages.
 */
public class Config {
    private static File file;
    private static FileConfiguration config;

    public static void setup(File folder) {
        file = new File(folder, "config.yml");
        reload();
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void reload() {
        config = YamlConfiguration.loadConfiguration(file);
    }
}

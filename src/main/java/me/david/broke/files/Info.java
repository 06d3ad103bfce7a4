/*
 * Keeps info.yml as a static YAML store. setup must run once before get, save or reload, since all
 * three use the file and configuration it sets.
 */
package me.david.broke.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * info.yml in the plugin's folder: the spawn set with /setspawn.
 */
public class Info {
    private static File file;
    private static FileConfiguration info;

    public static void setup(File folder) {
        file = new File(folder, "info.yml");
        reload();
        // Saving right after the load creates info.yml on a first start.
        save();
    }

    public static FileConfiguration get() {
        return info;
    }

    public static void save() {
        try {
            info.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void reload() {
        info = YamlConfiguration.loadConfiguration(file);
    }
}

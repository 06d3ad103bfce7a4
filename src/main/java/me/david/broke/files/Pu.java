/*
 * Keeps pu.yml as a static YAML store. Changes made through get() stay in memory until save writes
 * them, and reload rereads the disk, dropping anything unsaved.
 */
package me.david.broke.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * pu.yml in the plugin's folder: each player's punishments, reply partner and names, under their UUID.
 */
public class Pu {
    private static File file;
    private static FileConfiguration pu;

    public static void setup(File folder) {
        file = new File(folder, "pu.yml");
        reload();
        save();
    }

    public static FileConfiguration get() {
        return pu;
    }

    public static void save() {
        try {
            // A failed write is only printed, and the caller is not told.
            pu.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void reload() {
        pu = YamlConfiguration.loadConfiguration(file);
    }
}

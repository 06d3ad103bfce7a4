/* Plain stand-in for the Minecraft server and its Bukkit API, not the real host: only what Broke calls. */
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {
    private final String name;

    public OfflinePlayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The offline-mode UUID of the name, so a name means the same player online and offline. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** The online player of this name, or null. */
    public Player getPlayer() {
        return Bukkit.getServer().getPlayerExact(name);
    }
}

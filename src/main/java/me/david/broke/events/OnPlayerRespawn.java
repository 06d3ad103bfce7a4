/*
 * When the Spawnset flag is true, sends respawning players to the same stored spawn point the join
 * handler uses; otherwise the server's own respawn location stands.
 */
package me.david.broke.events;

import me.david.broke.files.Info;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class OnPlayerRespawn implements Listener {

    @EventHandler
    public void OnRespawn(PlayerRespawnEvent event) {
        if (Info.get().getBoolean("Spawnset")) {
            World w = Bukkit.getServer().getWorld(Info.get().getString("world"));
            // As on join, the half-block offsets centre the player on the stored x and z block.
            double x = Info.get().getInt("x") + 0.5;
            int y = Info.get().getInt("y");
            double z = Info.get().getInt("z") + 0.5;
            int yaw = Info.get().getInt("yaw");
            int pitch = Info.get().getInt("pitch");
            Location loc = new Location(w, x, y, z, yaw, pitch);
            event.setRespawnLocation(loc);
        }
    }
}

/*
 * Runs on join. It tints the player's tab-list name yellow and records their display name, with
 * colour codes stripped, and their login name under their UUID. Players with staffchat.use are
 * announced only to online staff, and their public join message is blanked. If a spawn is stored,
 * the player is moved there, and other players get the configured join message.
 */
package me.david.broke.events;

import me.david.broke.files.Config;
import me.david.broke.files.Info;
import me.david.broke.files.Pu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnPlayerJoin implements Listener{

    @EventHandler
    public void onJoin(PlayerJoinEvent event){

        event.getPlayer().setPlayerListName(ChatColor.YELLOW + event.getPlayer().getDisplayName());

        String uuid = event.getPlayer().getUniqueId().toString();
        // Colour codes (the section sign and its letter) are removed.
        String displayname = event.getPlayer().getDisplayName().replaceAll("\u00a7.", "");

        Pu.get().set(uuid + ".displayname", displayname);
        Pu.get().set(uuid + ".name", event.getPlayer().getName());
        Pu.save();

        if (event.getPlayer().hasPermission("staffchat.use")) {
            for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
                if (staff.hasPermission("staffchat.use")) {
                    staff.sendMessage(ChatColor.DARK_AQUA + "[S] " + event.getPlayer().getDisplayName() + ChatColor.AQUA + " joined.");
                    // This is cleared once for each online staff member; the permission check at
                    // the end blanks it for staff as well.
                    event.setJoinMessage("");
                }
            }
        }

        if (Info.get().getBoolean("Spawnset")) {
            World w = Bukkit.getServer().getWorld(Info.get().getString("world"));
            // Adding 0.5 to the stored block x and z centres the player on the block rather than
            // its corner; y is used as stored.
            double x = Info.get().getInt("x") + 0.5;
            int y = Info.get().getInt("y");
            double z = Info.get().getInt("z") + 0.5;
            int yaw = Info.get().getInt("yaw");
            int pitch = Info.get().getInt("pitch");
            event.getPlayer().teleport(new Location(w, x, y, z, yaw, pitch));
        }

        // Every "<player>" in the configured text becomes the display name; '&' colour codes are
        // converted only when the message is set.
        String joinmsg = Config.get().getString("joinmsg").replace("<player>", event.getPlayer().getDisplayName());

        if (event.getPlayer().hasPermission("staffchat.use")) {
            event.setJoinMessage("");
        }else {
            event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', joinmsg));
        }
    }
}

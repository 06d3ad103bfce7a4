/*
 * On quit, players with staffchat.use are announced only to online staff and get an empty public
 * message. Other players get the configured quit message, with "<player>" replaced by their
 * display name and '&' colour codes converted.
 */
package me.david.broke.events;

import me.david.broke.files.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnPlayerQuit implements Listener {

    /**
     * HIGHEST priority lets the message set here override ones set by lower-priority listeners.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onQuit(PlayerQuitEvent event){

        if (event.getPlayer().hasPermission("staffchat.use")) {
            for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
                if (staff.hasPermission("staffchat.use")) {
                    staff.sendMessage(ChatColor.DARK_AQUA + "[S] " + event.getPlayer().getDisplayName()+ChatColor.AQUA+" left.");
                    event.setQuitMessage("");
                }
            }
        } else {
            String quitmsg = Config.get().getString("quitmsg").replace("<player>", event.getPlayer().getDisplayName());
            event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quitmsg));
        }
    }
}

/*
 * Pulls every online player to the sender. A player with broke.tpall is told first, and then each
 * online player, the sender included, is teleported to the sender's position. Others get one
 * refusal line, and true is always returned.
 */
package me.david.broke.commands;

import me.david.broke.files.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class Tpall implements CommandExecutor {
    @EventHandler(priority = EventPriority.HIGHEST)
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (sender instanceof Player) {
            String msg = Config.get().getString("prefix");
            if (sender.hasPermission("broke.tpall")) {
                Player player = (Player) sender;
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "You have teleported "
                        + ChatColor.DARK_AQUA + "everyone" + ChatColor.AQUA + " to yourself.");
                // The online list includes the sender, who is teleported onto their own spot;
                // every other player lands at that same position.
                for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                    all.teleport(player);
                }
            }
            else {
                sender.sendMessage(ChatColor.RED + " No permission.");
            }
        }
        else {
            sender.sendMessage(ChatColor.GRAY + " Only Players can execute commands !");
        }
        return true;
    }
}

/*
 * Empties a player's inventory. With broke.clearinventory, a name argument targets that online
 * player and no argument targets the sender; only args[0] is read, and further words are ignored.
 * A name that matches no online player gets a not-online reply and clears nothing. Missing
 * permission or a non-player sender gets one refusal line, and true is always returned.
 */
package me.david.broke.commands;

import me.david.broke.files.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Clearinventory implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("broke.clearinventory")) {
                String msg = Config.get().getString("prefix");
                if (args.length > 0) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        target.getInventory().clear();
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "You have cleared " + target.getDisplayName() + ChatColor.AQUA + "'s inventory.");
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.RED + "That player is not online.");
                    }
                }
                else {
                    // On the self path the confirmation goes out before the inventory is cleared.
                    // The target path does the reverse: it clears first and then confirms.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "You have cleared your inventory.");
                    ((Player) sender).getInventory().clear();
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

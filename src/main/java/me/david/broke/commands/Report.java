/*
 * Lets a player with reports.use send a free-text report to every online player holding
 * reports.view. Each copy is tagged "[R]" with the reporter's display name. The reporter is
 * thanked first, whether or not any viewer is online to receive it. An empty report gets a usage
 * line, and a missing permission or a non-player sender gets a refusal.
 */
package me.david.broke.commands;

import me.david.broke.files.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Report implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        String msg = Config.get().getString("prefix");

        if (sender instanceof Player) {
            if (sender.hasPermission("reports.use")) {
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Usage:" +
                            ChatColor.DARK_AQUA + " /report <message>" + ChatColor.AQUA + ".");
                }
                else {
                    sender.sendMessage(ChatColor.GREEN + "Thank you for your report. Your report will be reviewed as soon as possible.");
                    for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
                        // Only reports.view decides who receives a copy, so a reporter who also
                        // holds it sees their own report.
                        if (staff.hasPermission("reports.view")) {

                            //to get the string without []
                            StringBuilder builder = new StringBuilder();
                            // Each word is followed by a space, so "/report grief at spawn"
                            // arrives as "grief at spawn " with one trailing space.
                            for (String arg : args) {
                                builder.append(arg).append(" ");
                            }
                            String argsCombined = builder.toString();

                            staff.sendMessage(ChatColor.DARK_RED + "[R] " + ((Player) sender).getDisplayName() +
                                    ChatColor.GRAY + ": " + ChatColor.AQUA + argsCombined);
                        }
                    }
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

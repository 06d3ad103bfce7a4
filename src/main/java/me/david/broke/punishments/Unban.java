/*
 * Handles /unban. It marks the Pu ban entry of the UUID resolved from the given name as
 * "unbanned", stores the staff-supplied reason, saves, and alerts online staff holding
 * broke.alerts. Players need broke.unban, while the console runs the same steps without that
 * check. No duration is parsed, so every argument after the name forms the reason.
 */
package me.david.broke.punishments;

import me.david.broke.files.Config;
import me.david.broke.files.Pu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Unban implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        String msg = Config.get().getString("prefix");
        if (sender instanceof Player) {
            if (sender.hasPermission("broke.unban")) {
                // With no reason given, only the usage hint is sent and nothing is written.
                if (args.length == 0 || args.length == 1) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/unban <player> <reason>" + ChatColor.AQUA + ".");
                } else {
                    // Captures the issuer for the staff alert's display name.
                    Player banner = ((Player) sender).getPlayer();
                    String arg1 = args[0];
                    OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
                    String uuid = target.getUniqueId().toString();
                    StringBuilder builder = new StringBuilder();
                    for (String arg : args) {
                        builder.append(arg).append(" ");
                    }
                    String argsCombined = builder.toString();
                    // Cutting at the name's length leaves the separating space in front: "Steve
                    // appeal accepted " becomes " appeal accepted ", which the alert appends
                    // straight after "for".
                    String reason = (argsCombined.substring(arg1.length()));
                    // The entry is flagged rather than removed. The reason key is overwritten, so
                    // it now holds the unban reason instead of the one stored with the ban.
                    Pu.get().set(uuid+".banned", "unbanned");
                    Pu.get().set(uuid+".reason", reason);
                    // One save after both sets writes the status and reason together.
                    Pu.save();
                    // The alert goes only to online players with broke.alerts.
                    for(Player staff : Bukkit.getServer().getOnlinePlayers()) {
                        if (staff.hasPermission("broke.alerts")) {
                            staff.sendMessage(ChatColor.GRAY + "(Silent) " + banner.getDisplayName() + ChatColor.GREEN + " has unbanned " + ChatColor.GRAY + arg1 + ChatColor.DARK_GREEN + " for" + reason);
                        }
                    }
            }
        } else {
                sender.sendMessage(ChatColor.RED + " No permission.");
            }
        } else {
            // Console branch: the same argument rules and Pu writes, with no permission check.
            if (args.length == 0 || args.length == 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/unban <player> <reason>" + ChatColor.AQUA + ".");
            } else {
                String arg1 = args[0];
                OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
                String uuid = target.getUniqueId().toString();
                StringBuilder builder = new StringBuilder();
                for (String arg : args) {
                    builder.append(arg).append(" ");
                }
                String argsCombined = builder.toString();
                String reason = (argsCombined.substring(arg1.length()));
                Pu.get().set(uuid+".banned", "unbanned");
                Pu.get().set(uuid+".reason", reason);
                Pu.save();
                for(Player staff : Bukkit.getServer().getOnlinePlayers()) {
                    if (staff.hasPermission("broke.alerts")) {
                        // The issuer is shown as an italic red "Console" because there is no
                        // player display name.
                        staff.sendMessage(ChatColor.GRAY + "(Silent) " + ChatColor.RED + "" + ChatColor.ITALIC + "Console" + ChatColor.GREEN + " has unbanned " + ChatColor.GRAY + arg1 + ChatColor.DARK_GREEN + " for" + reason);
                    }
                }
            }
        }
        // Returning true keeps Bukkit from printing its own usage text.
        return true;
    }
}

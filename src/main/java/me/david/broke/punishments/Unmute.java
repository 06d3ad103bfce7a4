/*
 * Handles /unmute. It sets the Pu mute status of the UUID resolved from the given name to
 * "unmuted", stores the staff-supplied reason, saves, and alerts online staff holding
 * broke.alerts. Players need broke.unmute, while the console path skips that check. Only the muted
 * and mutedreason keys are written, so any stored timetempmuted value is left as it was.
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

public class Unmute implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        String msg = Config.get().getString("prefix");
        if (sender instanceof Player) {
            if (sender.hasPermission("broke.unmute")) {
                // Zero or one argument means no reason, so only the usage hint is sent.
                if (args.length == 0 || args.length == 1) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/unmute <player> <reason>" + ChatColor.AQUA + ".");
                } else {
                    // Captures the issuing player for the display name in the alert.
                    Player banner = ((Player) sender).getPlayer();
                    String arg1 = args[0];
                    OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
                    String uuid = target.getUniqueId().toString();
                    StringBuilder builder = new StringBuilder();
                    for (String arg : args) {
                        builder.append(arg).append(" ");
                    }
                    String argsCombined = builder.toString();
                    // Cutting at the name's length keeps the separating space: "Steve served time
                    // " becomes " served time ", which reads naturally after "for" in the alert.
                    String reason = (argsCombined.substring(arg1.length()));
                    // The status key is set to "unmuted" rather than removed. mutedreason is
                    // overwritten, so the reason stored with the mute is replaced by the unmute
                    // reason.
                    Pu.get().set(uuid + ".muted", "unmuted");
                    Pu.get().set(uuid + ".mutedreason", reason);
                    // Both sets are saved together in one call.
                    Pu.save();
                    for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
                        if (staff.hasPermission("broke.alerts")) {
                            staff.sendMessage(ChatColor.GRAY + "(Silent) " + banner.getDisplayName() + ChatColor.GREEN + " has unmuted " + ChatColor.GRAY + arg1 + ChatColor.DARK_GREEN + " for" + reason);
                        }
                    }
                }
            } else {
                sender.sendMessage(ChatColor.RED + " No permission.");
            }
        } else {
            // Console branch: the same argument rules and Pu writes, with no permission check.
            if (args.length == 0 || args.length == 1) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/unmute <player> <reason>" + ChatColor.AQUA + ".");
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
                Pu.get().set(uuid + ".muted", "unmuted");
                Pu.get().set(uuid + ".mutedreason", reason);
                Pu.save();
                for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
                    if (staff.hasPermission("broke.alerts")) {
                        // The issuer is named as an italic red "Console", since the console has no
                        // display name.
                        staff.sendMessage(ChatColor.GRAY + "(Silent) " + ChatColor.RED + "" + ChatColor.ITALIC + "Console" + ChatColor.GREEN + " has unmuted " + ChatColor.GRAY + arg1 + ChatColor.DARK_GREEN + " for" + reason);
                    }
                }
            }
        }
            // Always true, so Bukkit never adds its own usage message.
            return true;
        }

}

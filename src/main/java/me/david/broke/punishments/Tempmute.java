/*
 * Handles the /tempmute command. It takes a player name, a duration such as 10m, 2h or 3d, and a
 * free-text reason, and turns them into a mute record keyed by the target's UUID in the Pu store,
 * then alerts online staff. The expiry is stored as an absolute epoch-millisecond time, so a
 * reader only has to compare it with the clock. Players need broke.tempmute, while the console
 * path skips that check and differs only in how the alert names the issuer. Each malformed input
 * ends in the same usage message and writes nothing.
 */
package me.david.broke.punishments;

import java.util.concurrent.TimeUnit;

import me.david.broke.files.Config;
import me.david.broke.files.Pu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tempmute implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        // The prefix from the config, run through '&' colour-code translation in front of each
        // usage message.
        String msg = Config.get().getString("prefix");
        if (sender instanceof Player) {
            if (sender.hasPermission("broke.tempmute")) {
                // Fewer than three arguments means the reason is missing, so only the usage hint
                // is sent.
                if (args.length == 0 || args.length == 1 || args.length == 2) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/tempmute <player> <time> <reason>" + ChatColor.AQUA + ".");
                } else {
                    // Only a lowercase m, h or d suffix passes this check, so "10M" is rejected
                    // here even though the unit comparisons below ignore case.
                    if (args[1].endsWith("m") || args[1].endsWith("h") || args[1].endsWith("d")) {
                        String arg1 = args[0];
                        // The target is looked up by name as an offline player, so a mute can be
                        // recorded whether or not they are online. Its UUID string prefixes every
                        // Pu key written below.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
                        String uuid = target.getUniqueId().toString();
                        try {
                            String unit = args[1].substring(args[1].length() - 1);
                            // Everything before the unit letter must parse as an int: "10m" gives
                            // 10, while "m" alone or "1.5h" throws and falls to the usage message.
                            // Parsing comes before every set call, so a failure stores nothing.
                            int time = Integer.parseInt(args[1].substring(0, args[1].length() - 1));
                            if (unit.equalsIgnoreCase("m")) {
                                // Expiry is now plus the duration in milliseconds: 10m adds
                                // 600,000, 2h adds 7,200,000 and 1d adds 86,400,000.
                                long timeinmil = TimeUnit.MINUTES.toMillis(time);
                                Pu.get().set(uuid + ".timetempmuted", timeinmil + System.currentTimeMillis());
                            }

                            else if (unit.equalsIgnoreCase("h")) {
                                long timeinmil = TimeUnit.HOURS.toMillis(time);
                                Pu.get().set(uuid + ".timetempmuted", timeinmil + System.currentTimeMillis());

                            }
                            else if (unit.equalsIgnoreCase("d")) {
                                long timeinmil = TimeUnit.DAYS.toMillis(time);
                                Pu.get().set(uuid + ".timetempmuted", timeinmil + System.currentTimeMillis());
                            }
                            // Rebuilds the whole command line with a space after every argument,
                            // so the reason can be cut out as one substring instead of re-joining
                            // args[2] onward.
                            StringBuilder builder = new StringBuilder();
                            for (String arg : args) {
                                builder.append(arg).append(" ");
                            }
                            String argsCombined = builder.toString();
                            // Cut the player name and time off the front so only the reason is
                            // left: "Steve 10m spamming chat " gives " spamming chat ".
                            String reason = argsCombined.substring(arg1.length() + args[1].length() + 1);
                            // Status, reason and expiry are all set before the single save, so
                            // they reach the file together.
                            Pu.get().set(uuid + ".muted", "tempmuted");
                            Pu.get().set(uuid + ".mutedreason", reason);
                            Pu.save();
                            // Only online holders of broke.alerts see this; the muted player gets
                            // no message. The reason keeps its leading space, so "for" + reason
                            // reads "for spamming chat ".
                            for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
                                if (staff.hasPermission("broke.alerts")) {
                                    staff.sendMessage(ChatColor.GRAY + "(Silent) " + ((Player) sender).getPlayer().getDisplayName() + ChatColor.GREEN + " has temporarily muted " + ChatColor.GRAY + arg1 + ChatColor.DARK_GREEN + " for" + reason);
                                }
                            }
                        } catch (NumberFormatException e1) {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/tempmute <player> <time> <reason>" + ChatColor.AQUA + ".");
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/tempmute <player> <time> <reason>" + ChatColor.AQUA + ".");
                    }
                }
            } else {
                sender.sendMessage(ChatColor.RED + " No permission.");
            }
        } else {
            // The console also needs a name, a duration and a reason.
            if (args.length == 0 || args.length == 1 || args.length == 2) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/tempmute <player> <time> <reason>" + ChatColor.AQUA + ".");
            } else {
                // Console branch: the same parsing, offset arithmetic and Pu writes as the player
                // branch, with no permission check.
                if (args[1].endsWith("m") || args[1].endsWith("h") || args[1].endsWith("d")) {
                    String arg1 = args[0];
                    OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
                    String uuid = target.getUniqueId().toString();
                    try {
                        String unit = args[1].substring(args[1].length() - 1);
                        int time = Integer.parseInt(args[1].substring(0, args[1].length() - 1));
                        if (unit.equalsIgnoreCase("m")) {
                            long timeinmil = TimeUnit.MINUTES.toMillis(time);
                            Pu.get().set(uuid + ".timetempmuted", timeinmil + System.currentTimeMillis());
                        }

                        else if (unit.equalsIgnoreCase("h")) {
                            long timeinmil = TimeUnit.HOURS.toMillis(time);
                            Pu.get().set(uuid + ".timetempmuted", timeinmil + System.currentTimeMillis());

                        }
                        else if (unit.equalsIgnoreCase("d")) {
                            long timeinmil = TimeUnit.DAYS.toMillis(time);
                            Pu.get().set(uuid + ".timetempmuted", timeinmil + System.currentTimeMillis());
                        }
                        StringBuilder builder = new StringBuilder();
                        for (String arg : args) {
                            builder.append(arg).append(" ");
                        }
                        String argsCombined = builder.toString();
                        // Cut the player name and time off the front so only the reason is left
                        String reason = argsCombined.substring(arg1.length() + args[1].length() + 1);
                        Pu.get().set(uuid + ".muted", "tempmuted");
                        Pu.get().set(uuid + ".mutedreason", reason);
                        Pu.save();
                        for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
                            if (staff.hasPermission("broke.alerts")) {
                                // With no player display name available, the issuer is shown as an
                                // italic red "Console".
                                staff.sendMessage(ChatColor.GRAY + "(Silent) " + ChatColor.RED + "" + ChatColor.ITALIC + "Console" + ChatColor.GREEN + " has temporarily muted " + ChatColor.GRAY + arg1 + ChatColor.DARK_GREEN + " for" + reason);
                            }
                        }
                    } catch (NumberFormatException e1) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/tempmute <player> <time> <reason>" + ChatColor.AQUA + ".");
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/tempmute <player> <time> <reason>" + ChatColor.AQUA + ".");
                }
            }
        }
        return true;
    }
}

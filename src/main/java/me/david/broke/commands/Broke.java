/*
 * Answers the plugin's main command. With broke.broke, a first argument of reload re-reads Config,
 * Info and Pu, and any other argument or none prints a four-line info page. Without that
 * permission a shorter two-line page is shown, and non-player senders only get a refusal. True is
 * returned in every branch.
 */
package me.david.broke.commands;

import me.david.broke.files.Config;
import me.david.broke.files.Info;
import me.david.broke.files.Pu;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Broke implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        double Version = 0.5;
        // The prefix is read once, before any reload, so the reload confirmation still uses the
        // old prefix. A new prefix shows from the next command on.
        String msg = Config.get().getString("prefix");

        if (sender instanceof Player) {
            if (sender.hasPermission("broke.broke")) {
                if (args.length > 0) {
                    String arg1 = args[0];

                        if (arg1.equalsIgnoreCase("reload")) {
                            // Config supplies the prefix that every command reads, and Info holds
                            // the spawn that Setspawn writes and Spawn reads. Reloading them lets
                            // hand edits to those files take effect without a restart.
                            Config.reload();
                            Info.reload();
                            Pu.reload();
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "You have reloaded the plugin.");
                        }
                        else {
                            // Any first argument other than reload, in any letter case, lands on
                            // this same info page as no argument at all.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Broke plugin made by " + ChatColor.DARK_AQUA + "morgan" + ChatColor.AQUA + ".");
                            // Here the prefix is printed raw, without translating its & codes, so
                            // a prefix such as "&b[B]" shows its codes as typed.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Current prefix: " + ChatColor.WHITE + msg);
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Use " + ChatColor.DARK_AQUA + "/broke reload " + ChatColor.AQUA + "to reload the plugin.");
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Current version: " + ChatColor.WHITE + Version);
                        }

                }
                else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Broke plugin made by " + ChatColor.DARK_AQUA + "morgan" + ChatColor.AQUA + ".");
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Current prefix: " + ChatColor.WHITE + msg);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Use " + ChatColor.DARK_AQUA + "/broke reload " + ChatColor.AQUA + "to reload the plugin.");
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Current version: " + ChatColor.WHITE + Version);
                }
            }
            else {
                // Players without broke.broke see this shorter page, and its first line carries no
                // prefix.
                sender.sendMessage(ChatColor.AQUA + "Broke plugin made by " + ChatColor.DARK_AQUA + "morgan" + ChatColor.AQUA + ".");
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Current version: " + ChatColor.WHITE + Version);
            }
        }
        else {
            sender.sendMessage(ChatColor.GRAY + " Only Players can execute commands !");
        }
        return true;
    }
}

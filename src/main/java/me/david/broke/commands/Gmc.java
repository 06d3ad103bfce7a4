/*
 * Switches a player to CREATIVE mode. With broke.gmc, args[0] is resolved to an online player and
 * changed; with no argument the sender is changed. Any extra words are ignored. An unknown or
 * offline name, a missing permission and a non-player sender each get a single message, and no
 * mode changes. The handler returns true on all paths.
 */
package me.david.broke.commands;

import me.david.broke.files.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gmc implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("broke.gmc")) {
                String msg = Config.get().getString("prefix");
                // The sender's own name also resolves here, giving the third-person confirmation
                // instead of the self one.
                if (args.length > 0) {
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        target.setGameMode(GameMode.CREATIVE);
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "You have have set "
                                + target.getDisplayName() + ChatColor.AQUA + "'s game mode to CREATIVE.");
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.RED + "That player is not online.");
                    }
                }
                else {
                    // The message precedes the mode change here, while the target branch changes
                    // first and then confirms.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "You have set your game mode to CREATIVE."  );
                    ((Player) sender).setGameMode(GameMode.CREATIVE);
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

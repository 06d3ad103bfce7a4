/*
 * Relays a staff-only chat line. A player holding adminchat.use types words after the command, and
 * every online player with that same permission receives them, tagged "[A]" with the sender's
 * display name. Non-players, players without the permission and calls with no words each get a
 * single reply instead. The handler returns true on every path, so the server never prints its own
 * usage line.
 */
package me.david.broke.commands;

import me.david.broke.files.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Adminchat implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        String msg = Config.get().getString("prefix");
        if (sender instanceof Player) {
            if (sender.hasPermission("adminchat.use")) {

                if (args.length == 0) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Please use " +
                            ChatColor.DARK_AQUA + "/ac <message>" + ChatColor.AQUA + ".");
                }
                else {

                    // The sender has just passed the permission check and is online, so the loop
                    // below also echoes the message back to them.
                    Player p = ((Player) sender).getPlayer();
                    for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
                        if (staff.hasPermission("adminchat.use")) {
                            //to get the string without []
                            StringBuilder builder = new StringBuilder();
                            // Each word is followed by a space, so args ["hi", "all"] arrive as
                            // "hi all " with one trailing space.
                            for (String arg : args) {
                                builder.append(arg).append(" ");
                            }
                            String argsCombined = builder.toString();
                            staff.sendMessage(ChatColor.RED + "[A] " + p.getDisplayName() +
                                    ChatColor.GRAY + ": " + ChatColor.AQUA + argsCombined );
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

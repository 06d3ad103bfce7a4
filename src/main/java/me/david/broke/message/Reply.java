/*
 * Answers the last private-message partner. It looks up the name stored at the sender's reply key
 * and reruns the typed words as a msg command from the sender, so the message command's permission
 * check, online check, delivery and reply bookkeeping all apply.
 */
package me.david.broke.message;

import me.david.broke.files.Config;
import me.david.broke.files.Pu;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reply implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        String msg = Config.get().getString("prefix");
        {
            if (sender instanceof Player) {

                if (sender.hasPermission("broke.msg")) {

                    if (args.length == 0) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/reply <message>" + ChatColor.AQUA + ".");
                    } else {

                        final Player p = ((Player) sender).getPlayer();

                        String uuid = p.getUniqueId().toString();
                        // The stored value is the login name, which the message command sets for
                        // both sides of the last exchange.
                        String replyuser = Pu.get().getString(uuid + ".reply");

                        StringBuilder builder = new StringBuilder();
                        for( String arg : args ) {
                            builder.append(arg).append(" ");
                        }
                        String argsCombined = builder.toString();

                        // The text is joined with a trailing space, and the message command splits
                        // it back into arguments, so the stored name becomes its first argument
                        // again.
                        p.performCommand("msg " + replyuser + " " + argsCombined);
                    }
                } else{
                    sender.sendMessage(ChatColor.RED + " No permission.");
                }
            } else {
                sender.sendMessage("You may not do this.");
            }
        }
        return true;
    }
}

/*
 * Handles a private message from a player to an online player named by the first argument. It
 * sends the text to both sides. It also stores each player's name under the other's UUID at the
 * reply key, which the reply command reads to know whom to answer.
 */
package me.david.broke.message;

import me.david.broke.files.Config;
import me.david.broke.files.Pu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class  Msg implements CommandExecutor {

    /**
     * Always returns true, so the server never shows its own usage text for this command; each
     * failure is reported with a message here instead.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {

        String msg = Config.get().getString("prefix");

        {
            if (sender instanceof Player) {

                if (sender.hasPermission("broke.msg")) {

                    // At least two arguments are needed: a target and one word of text.
                    if (args.length == 0 || args.length == 1) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: " + ChatColor.DARK_AQUA + "/msg <player> <message>" + ChatColor.AQUA + ".");
                    }else {

                        final Player p = ((Player) sender).getPlayer();
                        if(Bukkit.getServer().getPlayer(args[0]) != null) {

                            StringBuilder builder = new StringBuilder();
                            for( String arg : args ) {
                                builder.append(arg).append(" ");
                            }
                            String argsCombined = builder.toString();

                            Player p2 = Bukkit.getServer().getPlayer(args[0]);

                            String p1uuid = p.getUniqueId().toString();
                            String p2uuid = p2.getUniqueId().toString();
                            // Both directions are recorded, so either player can answer the other
                            // next, and each overwrites any earlier partner.
                            Pu.get().set(p1uuid + ".reply", p2.getPlayer().getName());
                            Pu.get().set(p2uuid + ".reply", p.getPlayer().getName());
                            Pu.save();

                            // drop the leading player name, keep the rest of the text
                            String message = argsCombined.substring(args[0].length());
                            // For /msg Steve hi there, the joined text is "Steve hi there " and
                            // dropping the name leaves " hi there ", whose leading space separates
                            // it from the closing bracket.
                            p.sendMessage(ChatColor.AQUA + "(To " + p2.getDisplayName() + ChatColor.AQUA + ")" + message);
                            p2.sendMessage(ChatColor.AQUA + "(From " + p.getDisplayName() + ChatColor.AQUA + ")" + message);

                        }else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "This user " + ChatColor.DARK_AQUA + "is not" + ChatColor.AQUA + " online.");
                        }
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

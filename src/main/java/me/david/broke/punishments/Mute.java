/*
 * Handles a mute command the same way as the ban command. It rebuilds a reason from the arguments
 * after the player name, stores a muted flag and reason under the target's UUID in the Pu file,
 * saves, and alerts online players holding broke.alerts. Players need broke.mute, while other
 * senders skip that check and appear as Console. The target is never kicked or messaged here, so
 * the stored entries are the whole effect.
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

public class Mute implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String args[]){

    	  String msg = Config.get().getString("prefix");
        if(sender instanceof Player){
            if(sender.hasPermission("broke.mute")) {
            	// One argument is just a name with no reason, so it is treated like none and only
            	// prints usage.
            	if (args.length == 0 || args.length == 1 ){
            		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/mute <player> <reason>" + ChatColor.AQUA + "." );	
            	
            	}else{
            		Player banner = ((Player) sender).getPlayer();
            		String arg1 = args[0];
            		OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
            		String uuid = target.getUniqueId().toString();
            		StringBuilder build = new StringBuilder();
            		for (String arg : args) {
            			build.append(arg).append(" ");
            		}
            		String argscombined = build.toString();
            		// Cutting the name's length off "Steve spam chat " leaves " spam chat ", which
            		// follows "for" directly in the alert.
            		String reason = argscombined.substring(arg1.length());
            		// Mutes use their own keys, muted and mutedreason, so any ban entries under
            		// the same UUID are left as they are.
            		Pu.get().set(uuid + ".muted", "muted");
            		Pu.get().set(uuid + ".mutedreason", reason);
            		Pu.save();
            		 for(Player staff : Bukkit.getServer().getOnlinePlayers()){
            			 if(staff.hasPermission("broke.alerts")){
            			 staff.sendMessage(ChatColor.GRAY + "(Silent) " + banner.getDisplayName() + ChatColor.GREEN + 

            					 " has permanently muted " + ChatColor.GRAY + arg1  + ChatColor.DARK_GREEN +" for"+ reason);
            		} 
          }}
        
            }else{
                sender.sendMessage(ChatColor.RED + " No permission.");
            }
        }else{
                if (args.length == 0 || args.length == 1 ){
            		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/mute <player> <reason>" + ChatColor.AQUA + "." );	
            	
                }else{
            		// On the console path, parsing and storage match the player path, and only the
            		// alert wording differs.
            		String arg1 = args[0];
            		OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
            		String uuid = target.getUniqueId().toString();
            		StringBuilder build = new StringBuilder();
            		for (String arg : args) {
            			build.append(arg).append(" ");
            		}
            		String argscombined = build.toString();
            		String reason = argscombined.substring(arg1.length());
            		Pu.get().set(uuid + ".muted", "muted");
            		Pu.get().set(uuid + ".mutedreason", reason);
            		Pu.save();
            		 for(Player staff : Bukkit.getServer().getOnlinePlayers()){
            			 if(staff.hasPermission("broke.alerts")){
            			 staff.sendMessage(ChatColor.GRAY + "(Silent) " + ChatColor.RED +"" + ChatColor.ITALIC + "Console" + ChatColor.GREEN + 

            					 " has permanently muted " + ChatColor.GRAY + arg1  + ChatColor.DARK_GREEN +" for"+ reason);
            		} 
        
            }
                
                }
        
        }
        return true;

        }}

/*
 * Handles a permanent ban command. It rebuilds a reason from the arguments after the player name
 * and stores a ban flag and that reason under the target's UUID in the Pu data file. It then
 * alerts online players holding broke.alerts and kicks the target if they are online. Players need
 * broke.ban, while other senders such as the console run the same steps without a permission check
 * and are shown as Console in alerts.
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

public class Ban implements CommandExecutor {
        public boolean onCommand(CommandSender sender, Command cmd, String Label, String args[]){

                // The prefix is read from the config with & color codes, and it is translated only
                // when a usage message is sent.
                String msg = Config.get().getString("prefix");
        	
            if(sender instanceof Player){
                if(sender.hasPermission("broke.ban")) {
            	// At least two arguments are needed: a name and one reason word. Fewer arguments
            	// only print usage.
            	if (args.length == 0 || args.length == 1 ){
            		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/ban <player> <reason>" + ChatColor.AQUA + "." );	
            	
            	}else{
            		Player banner = ((Player) sender).getPlayer();
            		String arg1 = args[0];
            		// The target is looked up by name so that an offline player can be banned, and
            		// its UUID rather than the name keys the stored entries.
            		OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
            		String uuid = target.getUniqueId().toString();
            		StringBuilder build = new StringBuilder();
            		for (String arg : args) {
            			build.append(arg).append(" ");
            		}
            		String argscombined = build.toString();
            		// Every argument gets a trailing space and the name's length is cut off the
            		// front, so "Steve griefing base" gives " griefing base ". Its leading space
            		// separates it from "for" in the alert and kick texts.
            		String reason = argscombined.substring(arg1.length());
            		Pu.get().set(uuid + ".banned", "banned");
            		Pu.get().set(uuid + ".reason", reason);
            		// Both entries are set before saving, so one save writes the flag and the
            		// reason together.
            		Pu.save();
            		 for(Player staff : Bukkit.getServer().getOnlinePlayers()){
            			 if(staff.hasPermission("broke.alerts")){
            			 staff.sendMessage(ChatColor.GRAY + "(Silent) " + banner.getDisplayName() + ChatColor.GREEN + 

            					 " has permanently banned " + ChatColor.GRAY + arg1  + ChatColor.DARK_GREEN +" for"+ reason);
            		 }}
            		 // An offline target gets only the stored record, and only an online one is
            		 // kicked.
            		 if (target.getPlayer() == null){
               		  
            		 }else{
            		 String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
            				 "\n&cYour account is permanently suspended.";
            		 target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));}}
        
        
            }else{
                sender.sendMessage(ChatColor.RED + " No permission.");
            }
            }else{
            if (args.length == 0 || args.length == 1 ){
        		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/ban <player> <reason>" + ChatColor.AQUA + "." );	
        		
        	}else{
        		
        		String arg1 = args[0];
        		OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
        		String uuid = target.getUniqueId().toString();
        		StringBuilder build = new StringBuilder();
        		for (String arg : args) {
        			build.append(arg).append(" ");
        		}
        		String argscombined = build.toString();
        		String reason = argscombined.substring(arg1.length());
        		Pu.get().set(uuid + ".banned", "banned");
        		Pu.get().set(uuid + ".reason", reason);
        		Pu.save();
        		 for(Player staff : Bukkit.getServer().getOnlinePlayers()){
        			 if(staff.hasPermission("broke.alerts")){
        			 staff.sendMessage(ChatColor.GRAY + "(Silent) " + ChatColor.RED +"" + ChatColor.ITALIC + "Console" + ChatColor.GREEN + 

        					 " has permanently banned " + ChatColor.GRAY + arg1  + ChatColor.DARK_GREEN +" for"+ reason);
        		 }}
        		 if (target.getPlayer() == null){
           		  
        		 }else{
        		 String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
        				 "\n&cYour account is permanently suspended.";
        		 target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));}}
        }
            // Returning true on every path keeps Bukkit from printing the command's registered
            // usage text.
            return true;
            }}

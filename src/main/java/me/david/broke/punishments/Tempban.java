/*
 * Handles a temporary ban command of the form name, duration, reason. The duration is a whole
 * number followed by m, h or d, and it is turned into an absolute expiry time in milliseconds.
 * That expiry is stored with a tempbanned flag and the reason under the target's UUID in the Pu
 * file. Online players holding broke.alerts are told, and an online target is kicked with the time
 * left in its largest nonzero unit. Players need broke.tempban, while other senders skip that
 * check and appear as Console, and a malformed duration only prints usage.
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

public class Tempban implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String args[]){
    	
        String msg = Config.get().getString("prefix");
        if(sender instanceof Player){
            if(sender.hasPermission("broke.tempban")){
            	// Three arguments are the minimum: name, duration and at least one reason word.
            	if (args.length == 0 || args.length == 1 || args.length == 2 ){
            		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/tempban <player> <time> <reason>" + ChatColor.AQUA + "." );	
            	
            	}else {
            		// Only a lowercase m, h or d ending passes. Anything else, such as 2H or 30,
            		// falls to the usage message in the matching else branch.
            		if (args[1].endsWith("m") || args[1].endsWith("h") || args[1].endsWith("d")) {
            	String arg1 = args[0];
            	OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
            	String uuid = target.getUniqueId().toString();
            	try {
            		
            	// The last character is the unit and the rest must parse as an int, so "2h" gives
            	// unit h and time 2. An input like "h" alone or "xh" throws NumberFormatException,
            	// which is caught below.
            	String unit = args[1].substring(args[1].length() - 1);
            	int time = Integer.parseInt(args[1].substring(0, args[1].length() - 1));
            	
            	// Each unit converts to milliseconds and is added to the current time to give an
            	// absolute expiry, so 30m adds 1,800,000 ms.
            	if(unit.equalsIgnoreCase("m")){
            		long timeinmil = TimeUnit.MINUTES.toMillis(time);
            		Pu.get().set(uuid + ".timetempbanned", timeinmil + System.currentTimeMillis());
            	}else if(unit.equalsIgnoreCase("h")){
            		long timeinmil = TimeUnit.HOURS.toMillis(time);
            		Pu.get().set(uuid + ".timetempbanned", timeinmil + System.currentTimeMillis());
            	}else if(unit.equalsIgnoreCase("d")){
            		long timeinmil = TimeUnit.DAYS.toMillis(time);
            		Pu.get().set(uuid + ".timetempbanned", timeinmil + System.currentTimeMillis());
            	}
            	StringBuilder build = new StringBuilder();
        		for (String arg : args) {
        			build.append(arg).append(" ");
        		}
        		String argscombined = build.toString();
            	// The name and the duration are cut off the front, so "Steve 2h spam " becomes
            	// " spam ".
            	String reason = argscombined.substring(arg1.length() + args[1].length() + 1);
            	
        		// The value tempbanned shares the banned key used by permanent bans, and the two
        		// are told apart by this value.
        		Pu.get().set(uuid + ".banned", "tempbanned");
        		Pu.get().set(uuid + ".reason", reason);
        		Pu.save();
        		
        		 for(Player staff : Bukkit.getServer().getOnlinePlayers()){
        			 if(staff.hasPermission("broke.alerts")){
        			 // The banning player's display name leads the alert, and the reason keeps its
        			 // leading space after "for".
        			 staff.sendMessage(ChatColor.GRAY + "(Silent) " + ((Player) sender).getPlayer().getDisplayName() + ChatColor.GREEN + 

        					 " has temporarily banned " + ChatColor.GRAY + arg1 + ChatColor.DARK_GREEN + " for" + reason);
        		 }}
        		 
        		 if (target.getPlayer() == null) {
        		 
        		 }else {
        		 // The expiry is read back from the data just saved, so the remaining time counts
        		 // from now and is a few milliseconds under the requested length.
        		 long timeinmil = Pu.get().getLong(uuid + ".timetempbanned");
        		 long current = System.currentTimeMillis();
        		 long howlongbanned = timeinmil - current;
        		 
        		 // Each of these is the whole remaining time truncated to one unit, not part of a
        		 // days-hours-minutes split. The checks below pick the largest one that is not
        		 // zero. For 90m about 5,399,990 ms remain, giving 0 days and 1 hour, so the kick
        		 // reads "1 hours".
        		 long timedays = TimeUnit.MILLISECONDS.toDays(howlongbanned);
        		 long timehours = TimeUnit.MILLISECONDS.toHours(howlongbanned);
        		 long timemins = TimeUnit.MILLISECONDS.toMinutes(howlongbanned);
        		 long timesec = TimeUnit.MILLISECONDS.toSeconds(howlongbanned);
        		 
        		 
        		 // Days are checked first, then hours, then minutes, with a fallback to seconds
        		 // when less than a minute remains.
        		 if (timedays == 0){
        			 if (timehours == 0){
        				 if (timemins == 0){
        				  String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
          				 "\n&cYour account is temporarily suspended for " + timesec +" seconds." ;
          		 			target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));
        		 }else{
        				 
        			  String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
        				 "\n&cYour account is temporarily suspended for " + timemins +" mins." ;
        		 			target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));		 		 		
        			 } }else{
          			 String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
        				 "\n&cYour account is temporarily suspended for " + timehours +" hours." ;
        		 			target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));		 		 		

        			 }
        		 }else{
        		 String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
        				 "\n&cYour account is temporarily suspended for " + timedays +" days." ;
        		 			target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));		 		 		
        		 
        		 }
        		 
        		 }
        		 
            	} catch (NumberFormatException e) {

            	// A number that fails to parse lands here after the target lookup but before any
            	// entry is set, so nothing is stored.
            	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/tempban <player> <time> <reason>" + ChatColor.AQUA + "." );	
            	}
            	
            		} else {
                		// This branch pairs with the unit suffix check and handles durations
                		// without a valid ending.
                		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/tempban <player> <time> <reason>" + ChatColor.AQUA + "." );	
            		
            		}
            		}
        }else{
            // Players without broke.tempban get only this message, and nothing is stored.
            sender.sendMessage(ChatColor.RED + " No permission.");
        }}else{
        	 // On the console path, the argument checks, storage and kick match the player path,
        	 // and only the alert names Console instead of a player.
        	 if (args.length == 0 || args.length == 1 || args.length == 2 ){
             		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/tempban <player> <time> <reason>" + ChatColor.AQUA + "." );	
             	
             }else {
         		if (args[1].endsWith("m") || args[1].endsWith("h") || args[1].endsWith("d")) {
         		String arg1 = args[0];
         		OfflinePlayer target = Bukkit.getOfflinePlayer(arg1);
         		String uuid = target.getUniqueId().toString();
         	try {
         		
         	String unit = args[1].substring(args[1].length() - 1);
         	int time = Integer.parseInt(args[1].substring(0, args[1].length() - 1));
         	
         	if(unit.equalsIgnoreCase("m")){
         		long timeinmil = TimeUnit.MINUTES.toMillis(time);
         		Pu.get().set(uuid + ".timetempbanned", timeinmil + System.currentTimeMillis());
         	}else if(unit.equalsIgnoreCase("h")){
         		long timeinmil = TimeUnit.HOURS.toMillis(time);
         		Pu.get().set(uuid + ".timetempbanned", timeinmil + System.currentTimeMillis());
         	}else if(unit.equalsIgnoreCase("d")){
         		long timeinmil = TimeUnit.DAYS.toMillis(time);
         		Pu.get().set(uuid + ".timetempbanned", timeinmil + System.currentTimeMillis());
         	}
         	StringBuilder build = new StringBuilder();
     		for (String arg : args) {
     			build.append(arg).append(" ");
     		}
     		String argscombined = build.toString();
         	// This is the same cut as on the player path: the name, the duration and one space are
         	// removed from the front.
         	String reason = argscombined.substring(arg1.length() + args[1].length() + 1);
         	
     		Pu.get().set(uuid + ".banned", "tempbanned");
     		Pu.get().set(uuid + ".reason", reason);
     		Pu.save();
     		
     		 for(Player staff : Bukkit.getServer().getOnlinePlayers()){
     			 if(staff.hasPermission("broke.alerts")){
     			 staff.sendMessage(ChatColor.GRAY + "(Silent) " + ChatColor.RED +"" + ChatColor.ITALIC + "Console" + ChatColor.GREEN + 

     					 " has temporarily banned " + ChatColor.GRAY + arg1 + ChatColor.DARK_GREEN + " for" + reason);
     		 }}
     		 
     		 
     		if (target.getPlayer() == null) {
       		 
    		 
    		 }else {
     		 // The remaining time again comes from the stored expiry, with the same truncated
     		 // choice of unit.
     		 long timeinmil = Pu.get().getLong(uuid + ".timetempbanned");
     		 long current = System.currentTimeMillis();
     		 long howlongbanned = timeinmil - current;
     		 
     		 long timedays = TimeUnit.MILLISECONDS.toDays(howlongbanned);
     		 long timehours = TimeUnit.MILLISECONDS.toHours(howlongbanned);
     		 long timemins = TimeUnit.MILLISECONDS.toMinutes(howlongbanned);
     		 long timesec = TimeUnit.MILLISECONDS.toSeconds(howlongbanned);
     		 
     		 if (timedays == 0){
    			 if (timehours == 0){
    				 if (timemins == 0){
    				 String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
           				 "\n&cYour account is temporarily suspended for " + timesec +" seconds." ;
           		 			target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));
    		 }else{ 			 
    			
       			  String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
       				 "\n&cYour account is temporarily suspended for " + timemins +" mins." ;
       		 			target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));
     			 } }else{
     			  String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
    				 "\n&cYour account is temporarily suspended for " + timehours +" hours." ;
    		 			target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));	

    			 }
    		 }else{
    		 String kickmessage= "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason  +
    				 "\n&cYour account is temporarily suspended for " + timedays+" days." ;
    		 			target.getPlayer().kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmessage));	
    		 
    		 }
     		
     		 }
     		 
         	} catch (NumberFormatException e) {

         	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/tempban <player> <time> <reason>" + ChatColor.AQUA + "." );	
         	}
         	
         		} else {
             		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Correct Usage: "+ ChatColor.DARK_AQUA + "/tempban <player> <time> <reason>" + ChatColor.AQUA + "." );	
         		
         		}
         		}

        	
        }
        // Always returning true means Bukkit never prints the command's registered usage itself.
        return true;
        	
        
    }
	
	
	}

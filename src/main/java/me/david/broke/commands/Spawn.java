/*
 * Teleports a player to the spawn stored by Setspawn in the Info file. With broke.spawn and no
 * argument, the sender is moved. With a name, the target must be online and the sender must also
 * hold broke.spawn.others. Either path first checks the Spawnset flag and, if it is unset, asks
 * for /setspawn instead of moving anyone. The location is rebuilt from the stored world name,
 * block coordinates, yaw and pitch on each call, so a later /setspawn takes effect at once.
 */
package me.david.broke.commands;

import me.david.broke.files.Config;
import me.david.broke.files.Info;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("broke.spawn")) {
                String msg = Config.get().getString("prefix");


                    //sender + other
                    if (args.length > 0) {
                        // The target is looked up before broke.spawn.others is checked. So a
                        // sender without that permission who names an offline player is told the
                        // player is offline rather than refused.
                        Player target = Bukkit.getPlayer(args[0]);
                        Player player = (Player) sender;
                        if (target != null) {

                            if (sender.hasPermission("broke.spawn.others")) {
                                // getBoolean returns false when the key is absent, so an Info file
                                // never written by /setspawn lands in the else branch.
                                if (Info.get().getBoolean("Spawnset")) {
                                    World w = Bukkit.getServer().getWorld(Info.get().getString("world"));
                                    // The stored block gets 0.5 added: block -4 becomes -3.5.
                                    double x = Info.get().getInt("x") + 0.5; //0.5 -> middle of blocks
                                    // y gets no offset: the player stands on the stored block.
                                    int y = Info.get().getInt("y");
                                    double z = Info.get().getInt("z") + 0.5; //0.5 -> middle of blocks
                                    int yaw = Info.get().getInt("yaw");
                                    int pitch = Info.get().getInt("pitch");

                                    // Only the target moves; the sender stays where they are and
                                    // just receives the confirmation.
                                    target.teleport(new Location(w, x, y, z, yaw, pitch));

                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "You have sent "
                                            + target.getDisplayName() + ChatColor.AQUA + " to spawn.");
                                }
                                else {
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Please set the spawn using /setspawn.");
                                }
                            }
                            else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.RED + "You don't have permission to spawn other players.");
                            }
                        }
                        else {
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.RED + "That player is not online.");
                        }
                    }
                    else {

                        //sender

                        Player player = (Player) sender;

                        // The self path rebuilds the same location as the target path: x and z are
                        // centred on the block, and y is taken as stored.
                        if (Info.get().getBoolean("Spawnset")) {
                            World w = Bukkit.getServer().getWorld(Info.get().getString("world"));
                            double x = Info.get().getInt("x") + 0.5; //0.5 -> middle of blocks
                            int y = Info.get().getInt("y");
                            double z = Info.get().getInt("z") + 0.5; //0.5 -> middle of blocks
                            int yaw = Info.get().getInt("yaw");
                            int pitch = Info.get().getInt("pitch");

                            player.teleport(new Location(w, x, y, z, yaw, pitch));
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Teleported to spawn.");
                        }
                        else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "Please set the spawn using /setspawn.");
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

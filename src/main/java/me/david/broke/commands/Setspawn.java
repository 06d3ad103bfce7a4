/*
 * Saves the sender's current position as the server spawn in the Info file, which Spawn reads
 * back. The world name, block coordinates, yaw and pitch are written together with a Spawnset
 * flag, and then Info.save() persists them. A sender without broke.setspawn is refused. A
 * non-player sender gets no reply at all.
 */
package me.david.broke.commands;

import me.david.broke.files.Config;
import me.david.broke.files.Info;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Setspawn implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("broke.setspawn")) {
                String msg = Config.get().getString("prefix");
                Player player = (Player) sender;

                Info.get().set("world", player.getLocation().getWorld().getName());
                // The block the player stands in is stored; readers add 0.5 to reach its middle.
                Info.get().set("x", player.getLocation().getBlockX());
                Info.get().set("y", player.getLocation().getBlockY());
                Info.get().set("z", player.getLocation().getBlockZ());
                // Yaw and pitch are stored as the player's exact facing, while the position is
                // stored as whole block numbers.
                Info.get().set("yaw", player.getLocation().getYaw());
                Info.get().set("pitch", player.getLocation().getPitch());

                // Spawn checks this flag before reading any coordinate, so it is what enables
                // teleporting. It is set before the save, so the flag and the coordinates land in
                // the same write.
                Info.get().set("Spawnset", true);
                Info.save();

                player.sendMessage(ChatColor.translateAlternateColorCodes('&', msg) + ChatColor.AQUA + "You have set the spawn location.");
            }
            else {
                sender.sendMessage(ChatColor.RED + " No permission.");
            }
        }
        return true;
    }
}

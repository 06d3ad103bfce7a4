/*
 * Prints a server status page to a player holding broke.lag. The page shows the Bukkit version,
 * the count of loaded plugins, and the recent ticks-per-second figures read from the server's
 * internal MinecraftServer object. It ends with heap sizes in megabytes taken from the JVM
 * Runtime. Anyone else gets a single refusal line.
 */
package me.david.broke.commands;

import java.text.DecimalFormat;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Lag implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("broke.lag")) {
                sender.sendMessage(ChatColor.AQUA + "Version: " + ChatColor.DARK_AQUA + Bukkit.getServer().getBukkitVersion());
                sender.sendMessage(ChatColor.AQUA + "Plugins: " + ChatColor.DARK_AQUA + Bukkit.getServer().getPluginManager().getPlugins().length);

                StringBuilder sb = new StringBuilder(ChatColor.AQUA + "TPS from last 1m, 5m, 15m: " + ChatColor.DARK_AQUA);
                // Each TPS value gets at most two decimals and no padding, so 19.987 prints as
                // "19.99" and 20.0 prints as "20".
                for (double tps : MinecraftServer.getServer().recentTps)
                {
                    DecimalFormat df = new DecimalFormat("##.##");
                    sb.append(df.format(tps));
                    sb.append(", ");
                }
                // drop the trailing ", "
                sender.sendMessage(sb.substring(0, sb.length() - 2));

                // Dividing by 1048576 (1024 × 1024) turns bytes into whole megabytes and
                // truncates: 536870912 bytes gives 512, while 536870911 gives 511.
                long MaxMem = Runtime.getRuntime().maxMemory() / 1048576;
                long FreeMem = Runtime.getRuntime().freeMemory() / 1048576;
                // Free memory is the free part of the heap the JVM holds now (total), so used is
                // total minus free.
                long UsedMem = Runtime.getRuntime().totalMemory() / 1048576 - FreeMem;

                // Each figure was truncated on its own, so used plus free can differ by one from
                // the whole-megabyte total heap.
                sender.sendMessage(ChatColor.AQUA + "Maximum Memory: " + ChatColor.DARK_AQUA + MaxMem + " MB");
                sender.sendMessage(ChatColor.AQUA + "Free Memory: " + ChatColor.DARK_AQUA + FreeMem + " MB");
                sender.sendMessage(ChatColor.AQUA + "Used Memory: " + ChatColor.DARK_AQUA + UsedMem + " MB");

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

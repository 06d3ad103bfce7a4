/* Plain stand-in for the Minecraft server and its Bukkit API, not the real host: only what Broke calls. */
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** An online player: what reaches it or happens to it shows as "[name] text". */
public class Player extends OfflinePlayer implements CommandSender {
    private final List<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Location location;

    /** permissions holds the nodes this player has; "*" stands for all of them. */
    public Player(String name, List<String> permissions, Location location) {
        super(name);
        this.permissions = permissions;
        this.location = location;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + getName() + "] " + message);
    }

    public boolean hasPermission(String node) {
        return permissions.contains("*") || permissions.contains(node);
    }

    public String getDisplayName() {
        return getName();
    }

    /** The stand-in has no player list to show the name in. */
    public void setPlayerListName(String name) {
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void setGameMode(GameMode mode) {
        sendMessage("game mode " + mode);
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
        sendMessage("at " + location);
    }

    public void teleport(Player player) {
        teleport(player.getLocation());
    }

    public boolean performCommand(String line) {
        return Bukkit.getServer().dispatchCommand(this, line);
    }

    public void kickPlayer(String message) {
        Bukkit.getServer().print("[" + getName() + " kicked] " + message);
        Bukkit.getServer().quit(this);
    }
}

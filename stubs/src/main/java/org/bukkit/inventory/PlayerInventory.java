/* Plain stand-in for the Minecraft server and its Bukkit API, not the real host: only what Broke calls. */
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** The stand-in's players hold no items; clearing shows as "[name] inventory cleared". */
public class PlayerInventory {
    private final Player holder;

    public PlayerInventory(Player holder) {
        this.holder = holder;
    }

    public void clear() {
        holder.sendMessage("inventory cleared");
    }
}

/* Plain stand-in for the Minecraft server and its Bukkit API, not the real host: only what Broke calls. */
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

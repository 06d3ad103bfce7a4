/* Plain stand-in for the Minecraft server and its Bukkit API, not the real host: only what Broke calls. */
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
    private static final MinecraftServer server = new MinecraftServer();

    /** Ticks per second over the last 1, 5 and 15 minutes: the stand-in does not tick, so the full 20. */
    public final double[] recentTps = {20, 20, 20};

    public static MinecraftServer getServer() {
        return server;
    }
}

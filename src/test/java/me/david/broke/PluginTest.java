package me.david.broke;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.david.broke.files.Pu;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server with Broke in a fresh folder, and reads what it showed. */
abstract class PluginTest {
    /** The default prefix of config.yml, translated. */
    static final String P = "§8[§bBroke§8] §r";
    static final String[] LABELS = {"ac", "broke", "clearinventory", "gma", "gmc", "gms", "lag", "report", "setspawn",
            "spawn", "tpall", "msg", "reply", "ban", "tempban", "mute", "tempmute", "unban", "unmute"};

    @TempDir
    File dir;
    Server server;

    @BeforeEach
    void start() throws ReflectiveOperationException {
        server = new Server(dir);
    }

    /** Runs lines as typed into the server's console. */
    void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    /** What was shown as "[who] text", in order: who is a name, "console", "Alex kicked", "broadcast" or "chat". */
    List<String> seen(String who) {
        List<String> lines = new ArrayList<>();
        for (String line : server.log) {
            if (line.startsWith("[" + who + "] ")) {
                lines.add(line.substring(who.length() + 3));
            }
        }
        return lines;
    }

    String last(String who) {
        List<String> lines = seen(who);
        return lines.get(lines.size() - 1);
    }

    /** The value pu.yml holds on disk under the player's UUID. */
    String stored(String name, String key) {
        Pu.reload();
        return Pu.get().getString(Bukkit.getOfflinePlayer(name).getUniqueId() + "." + key);
    }
}

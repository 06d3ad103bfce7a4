/* Plain stand-in for the Minecraft server and its Bukkit API, not the real host: only what Broke calls. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin that plugin.yml on the classpath names, then runs console lines:
 * join, quit, chat, respawn, move, stop, or a console command. Every line it shows is kept in log.
 */
public class Server {
    public final List<String> log = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String text) {
            print("[console] " + text);
        }

        public boolean hasPermission(String node) {
            return true;
        }
    };

    /** Starts with the world "world" and enables the plugin, its data folder plugins/<name> under folder. */
    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        worlds.put("world", new World("world"));
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        pluginManager.enablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("").getAbsoluteFile());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.run(line);
        }
    }

    public void run(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join":
                join(words[1], Arrays.asList(words).subList(2, words.length));
                break;
            case "quit":
                quit(getPlayer(words[1]));
                break;
            case "chat":
                chat(getPlayer(words[1]), line.split(" ", 3)[2]);
                break;
            case "respawn":
                Player player = getPlayer(words[1]);
                // The respawn point here is always the fixed spawn below, with no bed checked,
                // while the real server uses the world's spawn or the player's bed.
                PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, spawn());
                pluginManager.callEvent(respawn);
                player.teleport(respawn.getRespawnLocation());
                break;
            case "move":
                World world = worlds.computeIfAbsent(words[2], World::new);
                getPlayer(words[1]).teleport(new Location(world, Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
                break;
            default:
                dispatchCommand(console, line);
        }
    }

    private void join(String name, List<String> permissions) {
        AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(new OfflinePlayer(name).getUniqueId());
        pluginManager.callEvent(login);
        if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            print("[" + name + " kicked] " + login.getKickMessage());
            return;
        }
        // A name already online gets a second Player in this stub, where the real server
        // disconnects the earlier session.
        Player player = new Player(name, permissions, spawn());
        players.add(player);
        PlayerJoinEvent join = new PlayerJoinEvent(player);
        pluginManager.callEvent(join);
        broadcast(join.getJoinMessage());
    }

    /** Fires the quit event while the player is still online, then lets them go. */
    public void quit(Player player) {
        PlayerQuitEvent quit = new PlayerQuitEvent(player);
        pluginManager.callEvent(quit);
        broadcast(quit.getQuitMessage());
        players.remove(player);
    }

    private void chat(Player player, String text) {
        if (text.startsWith("/")) {
            // Commands typed in chat skip the command preprocess event that the real server fires
            // first.
            player.performCommand(text.substring(1));
            return;
        }
        AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
        pluginManager.callEvent(chat);
        if (!chat.isCancelled()) {
            print("[chat] " + player.getDisplayName() + ": " + text);
        }
    }

    /** Runs a command line, label first and split on single spaces, through its executor. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private Location spawn() {
        // A fixed spawn at 0.5, 64, 0.5 in world, where the real server reads each world's own
        // spawn point.
        return new Location(worlds.get("world"), 0.5, 64, 0.5, 0, 0);
    }

    private void broadcast(String message) {
        if (message != null && !message.isEmpty()) {
            print("[broadcast] " + message);
        }
    }

    public void print(String line) {
        System.out.println(line);
        log.add(line);
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    /** The online player of this name, whatever its case, or null. */
    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** As the host does, the online player with the shortest name that begins with this one, whatever its case, or null. */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player player : players) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayerExact(name);
        return online != null ? online : new OfflinePlayer(name);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public String getBukkitVersion() {
        // A fixed version string, which /lag shows as it is; the real server reports its own
        // build.
        return "1.8.8-R0.1-SNAPSHOT";
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}

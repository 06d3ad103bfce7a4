/*
 * Starts the plugin. onEnable writes the bundled config.yml if it is missing and loads the three
 * YAML stores from the data folder. It then gives each command label its executor and registers
 * the five listeners. The stores are loaded before any executor or listener is registered, so none
 * of them can run against an unloaded store.
 */
package me.david.broke;

import me.david.broke.commands.Adminchat;
import me.david.broke.commands.Broke;
import me.david.broke.commands.Clearinventory;
import me.david.broke.commands.Gma;
import me.david.broke.commands.Gmc;
import me.david.broke.commands.Gms;
import me.david.broke.commands.Lag;
import me.david.broke.commands.Report;
import me.david.broke.commands.Setspawn;
import me.david.broke.commands.Spawn;
import me.david.broke.commands.Tpall;
import me.david.broke.events.OnChat;
import me.david.broke.events.OnPlayerJoin;
import me.david.broke.events.OnPlayerQuit;
import me.david.broke.events.OnPlayerRespawn;
import me.david.broke.events.PreJoin;
import me.david.broke.files.Config;
import me.david.broke.files.Info;
import me.david.broke.files.Pu;
import me.david.broke.message.Msg;
import me.david.broke.message.Reply;
import me.david.broke.punishments.Ban;
import me.david.broke.punishments.Mute;
import me.david.broke.punishments.Tempban;
import me.david.broke.punishments.Tempmute;
import me.david.broke.punishments.Unban;
import me.david.broke.punishments.Unmute;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        // Must come before Config.setup: on a first start it writes the default config.yml, so the
        // load below finds the prefix and messages instead of an empty file.
        saveDefaultConfig();
        Config.setup(getDataFolder());
        Info.setup(getDataFolder());
        Pu.setup(getDataFolder());

        // Each label must be declared under commands in plugin.yml. getCommand gives null for any
        // other, and setExecutor would then throw, which ends onEnable early.
        getCommand("ac").setExecutor(new Adminchat());
        getCommand("broke").setExecutor(new Broke());
        getCommand("clearinventory").setExecutor(new Clearinventory());
        getCommand("gma").setExecutor(new Gma());
        getCommand("gmc").setExecutor(new Gmc());
        getCommand("gms").setExecutor(new Gms());
        getCommand("lag").setExecutor(new Lag());
        getCommand("report").setExecutor(new Report());
        getCommand("setspawn").setExecutor(new Setspawn());
        getCommand("spawn").setExecutor(new Spawn());
        getCommand("tpall").setExecutor(new Tpall());
        getCommand("msg").setExecutor(new Msg());
        getCommand("reply").setExecutor(new Reply());
        getCommand("ban").setExecutor(new Ban());
        getCommand("tempban").setExecutor(new Tempban());
        getCommand("mute").setExecutor(new Mute());
        getCommand("tempmute").setExecutor(new Tempmute());
        getCommand("unban").setExecutor(new Unban());
        getCommand("unmute").setExecutor(new Unmute());

        // Each listener is tied to this plugin, so the server drops it when the plugin is
        // disabled.
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PreJoin(), this);
        pm.registerEvents(new OnPlayerJoin(), this);
        pm.registerEvents(new OnPlayerQuit(), this);
        pm.registerEvents(new OnChat(), this);
        pm.registerEvents(new OnPlayerRespawn(), this);
    }
}

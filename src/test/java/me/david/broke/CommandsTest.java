package me.david.broke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

    @Test
    void startWritesTheConfigAndEveryCommandAnswers() {
        assertTrue(new File(dir, "plugins/Broke/config.yml").isFile());
        run("join Steve *");
        for (String label : LABELS) {
            int before = seen("Steve").size();
            run("chat Steve /" + label);
            // Any new line passes, a usage or refusal included, so the loop only proves that every
            // label has an executor that answers.
            assertTrue(seen("Steve").size() > before, label);
        }
        // No label reached the stub's reply for unregistered labels, so each one is in plugin.yml.
        assertFalse(seen("Steve").contains("Unknown command."));
    }

    @Test
    void adminChatAndReportsReachTheirHoldersOnly() {
        run("join Steve adminchat.use reports.use", "join Alex reports.view", "chat Steve /ac hi all",
                "chat Steve /report grief here");
        // The text ends in a space after its last word. Steve, holding only reports.use, gets the
        // thanks but not the report itself.
        assertEquals(Arrays.asList("§c[A] Steve§7: §bhi all ",
                "§aThank you for your report. Your report will be reviewed as soon as possible."), seen("Steve"));
        // Alex holds reports.view but not adminchat.use, so he gets the report and not the admin
        // chat line.
        assertEquals(Collections.singletonList("§4[R] Steve§7: §bgrief here "), seen("Alex"));
    }

    @Test
    void brokeShowsItsInfoAndReloadPicksUpAnEditedPrefix() throws IOException {
        run("join Steve broke.broke", "join Alex", "chat Steve /broke", "chat Alex /broke");
        assertEquals(Arrays.asList(P + "§bBroke plugin made by §3morgan§b.", P + "§bCurrent prefix: §f&8[&bBroke&8] &r",
                P + "§bUse §3/broke reload §bto reload the plugin.", P + "§bCurrent version: §f0.5"), seen("Steve"));
        // Without broke.broke, the first line has no prefix, and the prefix and reload lines are
        // left out.
        assertEquals(Arrays.asList("§bBroke plugin made by §3morgan§b.", P + "§bCurrent version: §f0.5"), seen("Alex"));

        Files.write(new File(dir, "plugins/Broke/config.yml").toPath(), Collections.singletonList("prefix: '&a[New] '"));
        run("chat Steve /broke reload", "chat Steve /broke");
        assertEquals(P + "§bYou have reloaded the plugin.", seen("Steve").get(4));
        // Index 4 is the reload answer, because the first /broke gave Steve four lines; &a is now
        // translated in the new prefix.
        assertEquals("§a[New] §bBroke plugin made by §3morgan§b.", seen("Steve").get(5));
    }

    @Test
    void clearInventoryAndGameModesWorkOnTheSenderAndANamedPlayer() {
        // The lower-case alex still finds Alex, so named players are looked up whatever their
        // case.
        run("join Steve *", "join Alex", "chat Steve /clearinventory", "chat Steve /clearinventory alex");
        for (String label : new String[] {"gma", "gmc", "gms"}) {
            run("chat Steve /" + label, "chat Steve /" + label + " alex");
        }
        List<String> done = Arrays.asList("inventory cleared", "game mode ADVENTURE", "game mode CREATIVE", "game mode SURVIVAL");
        // Alex sees only the four results of the commands that named him, in order.
        assertEquals(done, seen("Alex"));
        assertTrue(seen("Steve").containsAll(done));
        assertTrue(seen("Steve").contains(P + "§bYou have have set Alex§b's game mode to CREATIVE."));
    }

    @Test
    void lagShowsVersionPluginsTpsAndMemory() {
        run("join Steve broke.lag", "chat Steve /lag");
        List<String> lines = seen("Steve");
        assertEquals(Arrays.asList("§bVersion: §31.8.8-R0.1-SNAPSHOT", "§bPlugins: §31", "§bTPS from last 1m, 5m, 15m: §320, 20, 20",
                "§bMaximum Memory: §3" + Runtime.getRuntime().maxMemory() / 1048576 + " MB"), lines.subList(0, 4));
        assertTrue(lines.get(4).startsWith("§bFree Memory: "));
        // The regex strips both the label and the unit, leaving only the number.
        long used = Long.parseLong(lines.get(5).replaceAll("§bUsed Memory: §3| MB", ""));
        assertTrue(used <= Runtime.getRuntime().totalMemory() / 1048576, lines.get(5));
    }

    @Test
    void spawnLandsInTheMiddleOfTheSetBlockAndTpallGathersEveryone() {
        run("join Steve broke.spawn broke.spawn.others broke.setspawn broke.tpall", "join Alex broke.spawn", "chat Steve /spawn", "move Steve world -3.7 64.0 2.2 90 0",
                "chat Steve /setspawn", "move Steve world 50 70 50 0 0", "chat Steve /spawn", "chat Alex /spawn Steve",
                "chat Steve /spawn Alex");
        // Setting the spawn at -3.7, 64.0, 2.2 takes the blocks -4, 64 and 2. Spawning then lands
        // in their middle at -3.5, 64.0, 2.5, with the yaw 90 kept.
        String spawn = "at world -3.5 64.0 2.5 90.0 0.0";
        assertEquals(P + "§bPlease set the spawn using /setspawn.", seen("Steve").get(0));
        assertEquals(Arrays.asList(spawn, P + "§bTeleported to spawn."), seen("Steve").subList(4, 6));
        // Alex lacks broke.spawn.others and is refused; the spawn line after it comes from Steve's
        // /spawn Alex.
        assertEquals(Arrays.asList(P + "§cYou don't have permission to spawn other players.", spawn), seen("Alex"));
        assertEquals(P + "§bYou have sent Alex§b to spawn.", last("Steve"));

        run("move Steve world 50 70 50 0 0", "chat Steve /tpall");
        // tpall moves Alex to Steve's exact spot, with no centring.
        assertEquals("at world 50.0 70.0 50.0 0.0 0.0", last("Alex"));
    }

    @Test
    void msgAndReplyGoToTheLastPartner() {
        run("join Steve broke.msg", "join Alex broke.msg", "join Bob broke.msg", "chat Steve /msg Alex hello there",
                "chat Alex /reply hi", "chat Bob /msg alex yo", "chat Alex /reply sup");
        // Each /msg makes its sender Alex's reply partner, so after Bob writes, Alex's /reply goes
        // to Bob, not Steve.
        assertEquals(Arrays.asList("§b(From Steve§b) hello there ", "§b(To Steve§b) hi ", "§b(From Bob§b) yo ",
                "§b(To Bob§b) sup "), seen("Alex"));
        assertEquals("§b(From Alex§b) hi ", last("Steve"));
    }

    @Test
    void tooFewArgumentsGiveTheUsage() {
        run("join Steve *");
        for (String line : new String[] {"ac", "report", "msg Alex", "reply", "ban Alex", "tempban Alex 2h", "mute Alex",
                "tempmute Alex 2h", "unban Alex", "unmute Alex"}) {
            run("chat Steve /" + line);
            // Every usage line holds the label and the opening angle bracket of its first
            // argument.
            assertTrue(last("Steve").contains("/" + line.split(" ")[0] + " <"), line);
        }
        for (String line : new String[] {"ban Alex", "tempban Alex", "mute Alex", "tempmute Alex", "unban Alex", "unmute Alex"}) {
            run(line);
            assertTrue(last("console").contains("/" + line.split(" ")[0] + " <"), line);
        }
        // No shortened ban went through, so nothing was stored for Alex.
        assertNull(stored("Alex", "banned"));
    }

    @Test
    void playersWithoutThePermissionAreRefused() {
        run("join Alex");
        for (String label : LABELS) {
            if (!label.equals("broke")) {
                run("chat Alex /" + label);
                // broke is skipped, since it answers everyone.
                assertEquals("§c No permission.", last("Alex"), label);
            }
        }
    }

    @Test
    void theConsoleCannotRunPlayerCommands() {
        for (String label : new String[] {"ac", "broke", "clearinventory", "gma", "gmc", "gms", "lag", "report", "spawn", "tpall"}) {
            run(label);
            assertEquals("§7 Only Players can execute commands !", last("console"), label);
        }
        run("msg Alex hi", "reply hi", "setspawn");
        // The count of 12 pins that msg, reply and setspawn add only two lines between them.
        assertEquals(Arrays.asList("You may not do this.", "You may not do this."), seen("console").subList(10, 12));
        assertEquals(12, seen("console").size());
    }

    @Test
    void namedPlayersMustBeOnline() {
        run("join Steve *");
        for (String label : new String[] {"clearinventory", "gma", "gmc", "gms", "spawn"}) {
            run("chat Steve /" + label + " Nobody");
            assertEquals(P + "§cThat player is not online.", last("Steve"), label);
        }
        run("chat Steve /msg Nobody hi");
        assertEquals(P + "§bThis user §3is not§b online.", last("Steve"));
    }
}

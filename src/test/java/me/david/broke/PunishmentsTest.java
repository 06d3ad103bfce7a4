package me.david.broke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class PunishmentsTest extends PluginTest {
    /**
     * Start shared by every kick text; the reason and the length follow it.
     */
    static final String SUSPENDED = "§cYour account is suspended from this server.\n§cYou were banned for§7";

    @Test
    void aBanKicksAndRefusesThePlayerUntilUnbanned() {
        run("join Steve broke.ban broke.alerts", "join Alex", "chat Steve /ban Alex griefing", "join Alex", "ban Bob hacking", "join Bob");
        assertEquals("banned", stored("Alex", "banned"));
        assertEquals(" griefing ", stored("Alex", "reason"));
        String kick = SUSPENDED + " griefing \n§cYour account is permanently suspended.";
        // One kick comes when the ban hits Alex online, and one when his rejoin is refused.
        assertEquals(Arrays.asList(kick, kick), seen("Alex kicked"));
        // Bob is banned while offline, so only his refused join kicks him.
        assertEquals(Collections.singletonList(SUSPENDED + " hacking \n§cYour account is permanently suspended."), seen("Bob kicked"));
        assertEquals(Arrays.asList("§7(Silent) Steve§a has permanently banned §7Alex§2 for griefing ",
                "§7(Silent) §c§oConsole§a has permanently banned §7Bob§2 for hacking "), seen("Steve"));

        run("unban Alex appealed", "join Alex");
        // Unbanning leaves the entry marked unbanned rather than removing it, and Alex is let in.
        assertEquals("unbanned", stored("Alex", "banned"));
        assertEquals("§7(Silent) §c§oConsole§a has unbanned §7Alex§2 for appealed ", last("Steve"));
        assertNotNull(Bukkit.getPlayer("Alex"));
    }

    @Test
    void aPartOfAnOnlineNameBansThatNameAndKicksNobody() {
        run("join Steve *", "chat Steve /ban Ste spam", "chat Steve /tempban Ste 1h spam");
        // The shortened name is stored as a player of its own, Ste, not resolved to Steve, and the
        // tempban replaced the ban.
        assertEquals("tempbanned", stored("Ste", "banned"));
        assertEquals(Collections.emptyList(), seen("Steve kicked"));
    }

    @Test
    void aTempbanKicksAndRefusesThePlayerUntilItRunsOut() throws InterruptedException {
        run("join Steve *", "join Alex", "chat Steve /tempban Alex 90m spam here", "join Alex");
        assertEquals("tempbanned", stored("Alex", "banned"));
        assertEquals(" spam here ", stored("Alex", "reason"));
        long left = Long.parseLong(stored("Alex", "timetempbanned")) - System.currentTimeMillis();
        // 90 minutes is 5,400,000 ms; the stored end may lie at most ten seconds below that, for
        // the time the command took.
        assertTrue(left > 5390000 && left <= 5400000, "" + left);
        assertEquals("§7(Silent) Steve§a has temporarily banned §7Alex§2 for spam here ", last("Steve"));
        // 5,400,000 ms left shows as 1 hours: the largest unit that fits whole, with the half hour
        // dropped.
        String kick = SUSPENDED + " spam here \n§cYour account is temporarily suspended for 1 hours.";
        assertEquals(Arrays.asList(kick, kick), seen("Alex kicked"));

        // A zero-minute tempban ends at once. After the sleep, the join finds it expired, lifts it
        // and rewrites the reason.
        run("tempban Alex 0m x");
        Thread.sleep(2);
        run("join Alex");
        assertEquals("unbanned", stored("Alex", "banned"));
        assertEquals("autounbanned", stored("Alex", "reason"));
        assertNotNull(Bukkit.getPlayer("Alex"));
    }

    @Test
    void mutesCancelChatUntilLiftedOrRunOut() throws InterruptedException {
        run("join Steve *", "join Alex", "mute Alex spam", "chat Alex hello");
        assertEquals("muted", stored("Alex", "muted"));
        assertEquals(" spam ", stored("Alex", "mutedreason"));
        assertEquals("§cYou are permanently muted for§7 spam ", last("Alex"));
        assertEquals("§7(Silent) §c§oConsole§a has permanently muted §7Alex§2 for spam ", last("Steve"));

        run("chat Steve /unmute Alex ok", "chat Alex hello");
        // Unmuting keeps the entry, marked unmuted, and Alex's next line passes.
        assertEquals("unmuted", stored("Alex", "muted"));
        assertEquals("§7(Silent) Steve§a has unmuted §7Alex§2 for ok ", last("Steve"));

        run("chat Steve /tempmute Alex 90m caps 2 times", "chat Alex hello");
        assertEquals("tempmuted", stored("Alex", "muted"));
        assertEquals(" caps 2 times ", stored("Alex", "mutedreason"));
        // Words of the reason may hold digits, as caps 2 times shows; only the second argument is
        // the time.
        assertEquals("§cYou are temporarily muted for 1 hours due to§7 caps 2 times ", last("Alex"));
        assertEquals("§7(Silent) Steve§a has temporarily muted §7Alex§2 for caps 2 times ", last("Steve"));

        run("tempmute Alex 0m x");
        Thread.sleep(2);
        run("chat Alex hello");
        assertEquals("unmuted", stored("Alex", "muted"));
        assertEquals("autounmuted", stored("Alex", "mutedreason"));
        // Only the chat after the unmute and the one after the tempmute ran out were shown; both
        // muted lines were cancelled.
        assertEquals(Arrays.asList("Alex: hello", "Alex: hello"), seen("chat"));
    }

    @Test
    void theTimeLeftShowsInItsLargestWholeUnit() throws InterruptedException {
        run("join Bob");
        // 36h is 1.5 days and shows as 1 days; the count for 30m is left open.
        String[][] cases = {{"36h", "1 days"}, {"90m", "1 hours"}, {"30m", "\\d+ mins"}};
        for (String[] time : cases) {
            // Each round first unbans and rejoins Alex. The tempban then kicks him while online,
            // and again at the refused join, giving the last two kicks.
            run("unban Alex x", "join Alex", "tempban Alex " + time[0] + " x", "join Alex", "tempmute Bob " + time[0] + " x",
                    "chat Bob hi");
            List<String> kicks = seen("Alex kicked");
            for (String kick : kicks.subList(kicks.size() - 2, kicks.size())) {
                assertTrue(kick.matches("(?s).* suspended for " + time[1] + "\\."), kick);
            }
            assertTrue(last("Bob").matches(".* muted for " + time[1] + " due to.*"), last("Bob"));
        }
        // A whole minute shows in seconds once a moment has passed.
        run("tempban Alex 1m x", "tempmute Bob 1m x");
        Thread.sleep(2);
        run("join Alex", "chat Bob hi");
        assertTrue(last("Alex kicked").matches("(?s).* suspended for \\d+ seconds\\."), last("Alex kicked"));
        assertTrue(last("Bob").matches(".* muted for \\d+ seconds due to.*"), last("Bob"));
    }

    @Test
    void aDurationNeedsANumberAndAUnit() {
        run("join Steve *");
        for (String command : new String[] {"tempban", "tempmute"}) {
            for (String time : new String[] {"10x", "xm"}) {
                // 10x has no known unit and xm no number. Both are refused with the usage, from a
                // player and from the console.
                run("chat Steve /" + command + " Alex " + time + " spam", command + " Alex " + time + " spam");
                assertTrue(last("Steve").contains("/" + command + " <"), command + " " + time);
                assertTrue(last("console").contains("/" + command + " <"), command + " " + time);
            }
        }
        assertNull(stored("Alex", "timetempbanned"));
        assertNull(stored("Alex", "timetempmuted"));
    }
}

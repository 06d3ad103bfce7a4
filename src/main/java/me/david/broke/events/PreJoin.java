/*
 * Refuses logins, before the player enters the server, for UUIDs whose stored record marks them
 * banned. The kick message gives the reason and, for a timed ban, the time left. Data comes from
 * Pu.get() under UUID-prefixed keys. An expired timed ban is rewritten to unbanned with reason
 * autounbanned and saved, after which the login proceeds.
 */
package me.david.broke.events;

import java.util.concurrent.TimeUnit;

import me.david.broke.files.Pu;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class PreJoin implements Listener {

    /**
     * LOW priority runs early, so higher-priority listeners see this refusal and can still change
     * the result.
     */
    @EventHandler(priority=EventPriority.LOW)
    public void onPlayerLogin(AsyncPlayerPreLoginEvent event) {
        // If the status lookup yields null, as for a player never banned, equals throws and the
        // empty catch leaves the login allowed.
        try {
            String uuid = event.getUniqueId().toString();
            String banned = Pu.get().getString(uuid + ".banned");
            if (banned.equals("banned")) {
                String reason = Pu.get().getString(uuid + ".reason");
                String msg = "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason + "\n&cYour account is permanently suspended.";
                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', msg));
            } else if (banned.equals("tempbanned")) {
                long timeinmil = Pu.get().getLong(uuid + ".timetempbanned");
                long current = System.currentTimeMillis();
                // The remaining time is computed before the expiry check, so it is negative once
                // the ban has lapsed; the figures are only used while current is still before the
                // expiry.
                long howlongbanned = timeinmil - current;
                long timedays = TimeUnit.MILLISECONDS.toDays(howlongbanned);
                long timehours = TimeUnit.MILLISECONDS.toHours(howlongbanned);
                long timemins = TimeUnit.MILLISECONDS.toMinutes(howlongbanned);
                long timesec = TimeUnit.MILLISECONDS.toSeconds(howlongbanned);
                String reason = Pu.get().getString(uuid + ".reason");

                if (current < timeinmil) {
                    // Only the largest non-zero unit is reported, truncated: 3 days 5 hours left
                    // shows "3 days", and 45 seconds left shows "45 seconds".
                    if (timedays == 0) {
                        if (timehours == 0) {
                            if (timemins == 0) {
                                String msg = "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason + "\n&cYour account is temporarily suspended for " + timesec + " seconds.";
                                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', msg));
                            } else {
                                String msg = "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason + "\n&cYour account is temporarily suspended for " + timemins + " mins.";
                                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', msg));
                            }
                        } else {
                            String msg = "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason + "\n&cYour account is temporarily suspended for " + timehours + " hours.";
                            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', msg));
                        }
                    } else {
                        String msg = "&cYour account is suspended from this server.\n&cYou were banned for&7" + reason + "\n&cYour account is temporarily suspended for " + timedays + " days.";
                        event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', msg));
                    }

                } else if (current > timeinmil) {
                    Pu.get().set(uuid + ".banned", "unbanned");
                    Pu.get().set(uuid + ".reason", "autounbanned");
                    Pu.save();
                }
            }
        } catch (NullPointerException e) {}
    }
}

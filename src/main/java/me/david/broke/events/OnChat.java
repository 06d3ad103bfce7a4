/*
 * Blocks chat from players whose stored status is muted, telling them the reason and, for a timed
 * mute, about how long remains. Status, reason and expiry are read from Pu.get() under keys
 * prefixed by the player's UUID. A timed mute that has run out is rewritten to unmuted and saved,
 * so later messages skip the timer.
 */
package me.david.broke.events;

import java.util.concurrent.TimeUnit;

import me.david.broke.files.Pu;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnChat implements Listener {

    /**
     * HIGHEST priority runs this after lower-priority listeners, so its cancellation has the later
     * say.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    public void OnPlayerChat(AsyncPlayerChatEvent event) {
        // If a lookup yields null, as for a player with no stored status, equals throws and the
        // empty catch lets the message through.
        try {
            String uuid = event.getPlayer().getUniqueId().toString();
            String muted = Pu.get().getString(uuid + ".muted");

            if (muted.equals("muted")) {
                String reason = Pu.get().getString(uuid + ".mutedreason");

                event.setCancelled(true);
                String msg = "&cYou are permanently muted for" + "&7" + reason;
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));

            } else if (muted.equals("tempmuted")) {
                String reason = Pu.get().getString(uuid + ".mutedreason");
                long timeinmil = Pu.get().getLong(uuid + ".timetempmuted");
                long current = System.currentTimeMillis();

                if (current < timeinmil) {
                    event.setCancelled(true);
                    long howlongmuted = timeinmil - current;
                    long timedays = TimeUnit.MILLISECONDS.toDays(howlongmuted);
                    long timehours = TimeUnit.MILLISECONDS.toHours(howlongmuted);
                    long timemins = TimeUnit.MILLISECONDS.toMinutes(howlongmuted);
                    long timesec = TimeUnit.MILLISECONDS.toSeconds(howlongmuted);

                    // TimeUnit truncates, and only the largest non-zero unit is shown: 90 minutes
                    // left prints "1 hours", and 59,999 ms left falls through to seconds and
                    // prints 59.
                    if (timedays == 0) {
                        if (timehours == 0) {
                            if (timemins == 0) {
                                String msg = "&cYou are temporarily muted for " + timesec + " seconds due to" + "&7" + reason;
                                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                            } else {
                                String msg = "&cYou are temporarily muted for " + timemins + " mins due to" + "&7" + reason;
                                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                            }
                        } else {
                            String msg = "&cYou are temporarily muted for " + timehours + " hours due to" + "&7" + reason;
                            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                        }
                    } else {
                        String msg = "&cYou are temporarily muted for " + timedays + " days due to" + "&7" + reason;
                        event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
                    }

                } else if (current > timeinmil) {
                    // The message that reveals the expiry is not cancelled and goes out as normal
                    // chat.
                    Pu.get().set(uuid + ".muted", "unmuted");
                    Pu.get().set(uuid + ".mutedreason", "autounmuted");
                    Pu.save();
                }
            }
        } catch (NullPointerException e) {}
    }
}

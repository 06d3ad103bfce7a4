/* Plain stand-in for the Minecraft server and its Bukkit API, not the real host: only what Broke calls. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public JavaPlugin[] getPlugins() {
        return plugins.toArray(new JavaPlugin[0]);
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is ignored in this stub.
        listeners.add(listener);
    }

    /** Calls every @EventHandler method that takes the event's class, LOWEST priority first. */
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority && method.getParameterCount() == 1
                            && method.getParameterTypes()[0] == event.getClass()) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            // A handler's exception stops dispatch and propagates, whereas Bukkit
                            // logs it and goes on to the remaining handlers.
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}

// Bukkit API stand-in: server, plug-in manager and scheduler in one.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private record Task(Runnable runnable, long due, long period) { }

    private final List<Listener> listeners = new ArrayList<>();

    private final List<Task> tasks = new ArrayList<>();

    private long tick;

    public void enablePlugin() throws Exception {
        Bukkit.setServer(this);
        String main = new String(ClassLoader.getSystemResourceAsStream("plugin.yml").readAllBytes())
                .replaceAll("(?s).*main: *(\\S+).*", "$1");
        ((JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance()).onEnable();
    }

    public Server getScheduler() { return this; }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Every matching handler is called, with no priority order and no skipping of
                // cancelled events, unlike Bukkit.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) { runTaskTimer(plugin, task, delay, 0); }

    /**
     * A period of zero runs once here, while Bukkit repeats it every tick; nothing is returned
     * that could cancel the task.
     */
    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, tick + Math.max(1, delay), period));
    }

    public void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due() == tick) {
                task.runnable().run();
                tasks.set(tasks.indexOf(task), new Task(task.runnable(), tick + task.period(), task.period()));
            }
        }
        tasks.removeIf(task -> task.due() == tick);
    }
}

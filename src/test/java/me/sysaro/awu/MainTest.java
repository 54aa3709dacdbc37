/*
 * Starts the plug-in through PluginHarness and checks what enabling and disabling leave behind:
 * the copied config and players folder, the broadcast timer thread, and which permissions plug-in
 * gets reported. Each test gets a fresh server folder from the harness, and the extra servers
 * started here each get their own subfolder of it.
 */
package me.sysaro.awu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import server.Console;

class MainTest extends PluginHarness {

    @Test
    void enablingCopiesTheConfigAndMakesThePlayersFolder() {
        assertTrue(new File(folder, "plugins/AWU/config.yml").isFile());
        assertTrue(new File(folder, "plugins/AWU/players").isDirectory());
        assertEquals(10, console.plugin.getConfig().getInt("bcast-interval"));
    }

    @Test
    void disablingStopsTheBroadcastTimer() throws Exception {
        // These are the threads alive before the second start, so the timer found next belongs to
        // that start and not to the server the harness already started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Console started = start(new File(folder, "again"));
        Thread timer = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer")).findFirst().orElseThrow();
        started.plugin.onDisable();
        // Waits at most five seconds, so a timer that keeps running fails the test instead of
        // hanging it.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    void onlyTheFirstPermissionsPluginFoundIsUsed() throws Exception {
        List<String> logged = new ArrayList<>();
        // The handler stays on the shared "AWU" logger for the rest of the test, so it gathers the
        // messages of all three starts below.
        Logger.getLogger("AWU").addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        start(new File(folder, "none"));
        // With both present only the PermissionsEx line is expected, even though its name is given
        // in lower case and LuckPerms follows it. The first start logs neither.
        start(new File(folder, "both"), "WorldEdit", "permissionsEx", "LuckPerms");
        start(new File(folder, "lp"), "LuckPerms");
        assertEquals(List.of("PermissionsEx found! Enabling utilities...", "LuckPerms found! Enabling utilities..."),
                logged.stream().filter(message -> message.contains("found!")).toList());
    }
}

package me.sysaro.awu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Loads the plug-in as the console host does, in a new server folder for each test, and plays
 * console lines as players.
 */
public abstract class PluginHarness {

    @TempDir
    protected File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    protected Console console;

    @BeforeEach
    void start() throws Exception {
        console = start(folder);
    }

    protected Console start(File serverFolder, String... otherPlugins) throws Exception {
        return new Console(serverFolder, new PrintStream(out, true, StandardCharsets.UTF_8), otherPlugins);
    }

    /** What the players were shown while the action ran. */
    protected String capture(Runnable action) {
        out.reset();
        action.run();
        return out.toString(StandardCharsets.UTF_8);
    }

    protected String run(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                console.run(line);
            }
        });
    }

    /** The player's data file as it is on disk. */
    protected FileConfiguration data(String player) {
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/AWU/players/" + Player.idOf(player) + ".yml"));
    }
}

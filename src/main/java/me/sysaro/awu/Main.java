/*
 * Plugin entry point. onEnable writes the default config, builds the shared ConfigManager,
 * registers the event handler and the commands, starts a repeating broadcast if one is configured,
 * and looks for a permissions plugin. The ConfigManager must exist before loadCommands runs,
 * because each command executor reads configManager() in its constructor.
 */
package me.sysaro.awu;

import java.util.logging.Logger;

import me.sysaro.awu.command.Stats;
import me.sysaro.awu.command.TabCompleter;
import me.sysaro.awu.command.chat.MyChatColor;
import me.sysaro.awu.command.chat.NickName;
import me.sysaro.awu.command.chat.SetTag;
import me.sysaro.awu.command.relationship.LoveCommand;
import me.sysaro.awu.utils.BroadcastHandler;
import me.sysaro.awu.utils.MyEventHandler;
import me.sysaro.awu.utils.plugins.LuckPermsUtil;
import me.sysaro.awu.utils.plugins.PexUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {


    /**
     * Static so that ConfigManager can log through Main.logger; it stays null until onEnable
     * assigns it.
     */
    public static Logger logger;

    private ConfigManager configManager;

    private BroadcastHandler broadcastHandler;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        logger = getLogger();

        logger.info("Starting up...");


        logger.info("Setting up thingies");

        configManager = new ConfigManager(this);

        logger.info("Registering events and commands");

        Bukkit.getPluginManager().registerEvents(new MyEventHandler(this), this);

        loadCommands();

        // A bcast-interval of 0 or a missing key (getInt gives 0) turns broadcasting off and
        // leaves broadcastHandler null, which onDisable checks.
        if (getConfig().getInt("bcast-interval") != 0) {
            broadcastHandler = new BroadcastHandler(this);
            broadcastHandler.start();
        }

        logger.info("Checking for a permissions plugin...");


        // Stops at the first match, so if both plugins are installed, only the one that comes
        // first in getPlugins gets its utility object.
        for(Plugin plugin : Bukkit.getServer().getPluginManager().getPlugins()) {
            if(plugin.getName().equalsIgnoreCase("permissionsex")) {
                logger.info("PermissionsEx found! Enabling utilities...");

                new PexUtils();

                break;
            } else if (plugin.getName().equalsIgnoreCase("luckperms")) {
                logger.info("LuckPerms found! Enabling utilities...");

                new LuckPermsUtil();

                break;
            }
        }
    }

    @Override
    public void onDisable() {
        // Stops the broadcast timer; onEnable starts a new one.
        if (broadcastHandler != null) {
            broadcastHandler.stop();
        }
    }

    private void loadCommands() {
        // Each command name must be declared in plugin.yml, otherwise getCommand returns null.
        getCommand("tag").setExecutor(new SetTag(this));

        getCommand("stats").setExecutor(new Stats(this));

        getCommand("chatcolor").setExecutor(new MyChatColor(this));
        getCommand("chatcolor").setTabCompleter(new TabCompleter());

        getCommand("nickname").setExecutor(new NickName(this));

        getCommand("love").setExecutor(new LoveCommand(this));
        getCommand("love").setTabCompleter(new TabCompleter());
    }

    /**
     * Gives commands and handlers the single shared ConfigManager.
     */
    public ConfigManager configManager() {
        return configManager;
    }

}

// Stand-in for the game server (not the real server): a console host that loads the plug-in as a
// server would and lets a person act as players, one action a line.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Console {

    private static final Pattern CHAT = Pattern.compile("(\\S+): (.*)");
    private static final Pattern COMMAND = Pattern.compile("(tab )?(\\S+) /(\\S+) ?(.*)");

    private final Server server;
    private final PluginManager events;
    public final JavaPlugin plugin;

    /**
     * Starts a server in the folder with the plug-in that plugin.yml names, and the other
     * plug-ins, by name only, loaded beside it.
     */
    public Console(File folder, PrintStream out, String... otherPlugins) throws Exception {
        server = new Server(out);
        Bukkit.setServer(server);
        events = server.getPluginManager();
        for (String name : otherPlugins) {
            // Each other plug-in is only a Plugin that answers its name, so getPlugins lists it
            // but none of its code is loaded or enabled, unlike a real server, which loads and
            // enables every plug-in it finds.
            events.addPlugin(() -> name);
        }
        Map<String, Object> description;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.load(description, folder);
        events.addPlugin(plugin);
        plugin.onEnable();
    }

    /** Carries out one line; see the README for the lines. */
    public void run(String line) {
        Matcher chat = CHAT.matcher(line);
        Matcher command = COMMAND.matcher(line);
        String[] words = line.trim().split(" +");
        try {
            if (chat.matches()) {
                chat(online(chat.group(1)), chat.group(2));
            } else if (command.matches()) {
                Player player = online(command.group(2));
                Command found = plugin.getCommand(command.group(3).toLowerCase());
                if (found == null) {
                    player.sendMessage("Unknown command.");
                } else if (command.group(1) != null) {
                    String[] args = command.group(4).split(" ", -1);
                    player.sendMessage("(completions: " + String.join(", ", found.tabComplete(player, command.group(3), args)) + ")");
                } else {
                    String[] args = command.group(4).isEmpty() ? new String[0] : command.group(4).split(" +");
                    found.execute(player, command.group(3), args);
                }
            } else if (words[0].equals("join") && words.length == 2) {
                if (server.getPlayer(words[1]) != null) {
                    throw new IllegalArgumentException(words[1] + " is already online");
                }
                Player player = server.join(words[1]);
                PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + player.getName() + " joined the game");
                events.callEvent(event);
                show(event.getJoinMessage());
            } else if (words[0].equals("quit") && words.length == 2) {
                Player player = online(words[1]);
                PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
                events.callEvent(event);
                show(event.getQuitMessage());
                server.quit(player);
            } else if (words[0].equals("perm") && words.length == 3) {
                online(words[1]).addPermission(words[2]);
            } else if (words[0].equals("kiss") && words.length == 3) {
                Player player = online(words[1]);
                player.setSneaking(true);
                events.callEvent(new PlayerInteractEntityEvent(player, online(words[2])));
                player.setSneaking(false);
            } else if (words[0].equals("kill") && words.length == 3) {
                Player victim = online(words[2]);
                victim.setKiller(online(words[1]));
                die(victim, victim.getName() + " was slain by " + words[1]);
                victim.setKiller(null);
            } else if (words[0].equals("die") && words.length == 2) {
                die(online(words[1]), words[1] + " died");
            } else if (words[0].equals("mob") && words.length == 3) {
                LivingEntity mob = new LivingEntity(EntityType.valueOf(words[2].toUpperCase()), UUID.randomUUID());
                mob.setKiller(online(words[1]));
                events.callEvent(new EntityDeathEvent(mob));
            } else if (!line.isBlank()) {
                server.out.println("Lines: join NAME | quit NAME | NAME /COMMAND ARGS | NAME: TEXT | tab NAME /COMMAND ARGS"
                        + " | perm NAME PERMISSION | kiss NAME TARGET | kill KILLER VICTIM | mob NAME TYPE | die NAME");
            }
        } catch (RuntimeException e) {
            server.out.println("Error: " + e);
        }
    }

    private Player online(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void show(String message) {
        if (message != null) {
            server.broadcastMessage(message);
        }
    }

    private void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, new LinkedHashSet<>(server.getOnlinePlayers()));
        // The chat event is handed to listeners synchronously on the thread that reads input,
        // whereas a real server usually fires AsyncPlayerChatEvent off its main thread, so
        // handlers here never run concurrently with other events.
        events.callEvent(event);
        if (!event.isCancelled()) {
            for (Player recipient : event.getRecipients()) {
                recipient.sendMessage(String.format(event.getFormat(), player.getDisplayName(), message));
            }
        }
    }

    private void die(Player victim, String message) {
        PlayerDeathEvent event = new PlayerDeathEvent(victim, message);
        events.callEvent(event);
        show(event.getDeathMessage());
    }

    /**
     * Reads actions from standard input until it ends. The server folder is the working directory
     * unless -Dserver.folder names another; the arguments name other plug-ins to load beside.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Console console = new Console(new File(System.getProperty("server.folder", ".")), out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
        console.plugin.onDisable();
    }
}

// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Keeps every player who has joined and those online; what players are shown goes to out.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final Map<UUID, Player> known = new HashMap<>();
    private final List<Player> online = new ArrayList<>();
    public final PrintStream out;

    public Server(PrintStream out) {
        this.out = out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Brings the player online, the same Player as before for a name that has joined before. */
    public Player join(String name) {
        Player player = known.computeIfAbsent(Player.idOf(name), id -> new Player(name));
        online.add(player);
        return player;
    }

    public void quit(Player player) {
        online.remove(player);
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    public Player getPlayer(String name) {
        for (Player player : online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public Player getPlayer(UUID id) {
        Player player = known.get(id);
        return online.contains(player) ? player : null;
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        return known.get(id);
    }

    public void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
    }
}

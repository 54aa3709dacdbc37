// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    /** Null lets the server offer the names of online players. */
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}

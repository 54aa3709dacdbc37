// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit.command;

public interface CommandExecutor {

    /** False has the command's usage shown to the sender. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

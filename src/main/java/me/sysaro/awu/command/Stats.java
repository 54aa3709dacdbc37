/*
 * Handles the stats command, which shows deaths, mob kills and player kills from ConfigManager.
 * With no arguments it shows the sender's own stats; otherwise it shows the stats of the online
 * player named in the first argument.
 */
package me.sysaro.awu.command;

import me.sysaro.awu.ConfigManager;
import me.sysaro.awu.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor {

    private ConfigManager configManager;

    public Stats(Main plugin) {
        this.configManager = plugin.configManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            // With no arguments the sender's own stats are shown, so the console is turned away.
            if (args.length == 0) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.RED + "Only players can use this command.");
                    return true;
                }
                String message = ChatColor.YELLOW + "" + ChatColor.BOLD + "Stats for " + sender.getName() + "\n" +
                        ChatColor.YELLOW + "Deaths: " + ChatColor.GREEN + configManager.getDeaths((Player) sender) + "\n" +
                        ChatColor.YELLOW + "Mob Kills: " + ChatColor.GREEN + configManager.getMobKills((Player) sender) + "\n" +
                        ChatColor.YELLOW + "Player Kills: " + ChatColor.GREEN + configManager.getPlayerKills((Player) sender);
                sender.sendMessage(message);
            } else {
                // getPlayer returns null when no online player matches; target.getName() then
                // throws, and the catch below turns that into the not-found message.
                Player target = Bukkit.getServer().getPlayer(args[0]);
                String message = ChatColor.YELLOW + "" + ChatColor.BOLD + "Stats for " + target.getName() + "\n" +
                        ChatColor.YELLOW + "Deaths: " + ChatColor.GREEN + configManager.getDeaths(target) + "\n" +
                        ChatColor.YELLOW + "Mob Kills: " + ChatColor.GREEN + configManager.getMobKills(target) + "\n" +
                        ChatColor.YELLOW + "Player Kills: " + ChatColor.GREEN + configManager.getPlayerKills(target);

                sender.sendMessage(message);
            }
        } catch (NullPointerException e) {
            sender.sendMessage(ChatColor.RED + "That player could not be found!");
        }

        // Returning true in every path means Bukkit never prints the usage text for this command.
        return true;

    }
}

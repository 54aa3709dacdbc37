/*
 * Handles the chatcolor command. It maps one of sixteen color names to a '&' color code, saves the
 * code as the sender's chat color through ConfigManager, and confirms with the name drawn in that
 * color. Names are matched case-insensitively, and an unknown name lists the choices, each drawn
 * in its own color.
 */
package me.sysaro.awu.command.chat;

import me.sysaro.awu.ConfigManager;
import me.sysaro.awu.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MyChatColor implements CommandExecutor {

    private ConfigManager configManager;

    public MyChatColor(Main plugin) {
        configManager = plugin.configManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no argument, returning false makes Bukkit show the command's usage text.
        if (args.length <= 0) {
            return false;
        } else {
            String color = "";

            // Lowercasing lets "Gold" or "GOLD" match "gold", which gives "&6".
            switch (args[0].toLowerCase()) {
                case "darkred":
                    color = "&4";
                    break;
                case "red":
                    color = "&c";
                    break;
                case "gold":
                    color = "&6";
                    break;
                case "yellow":
                    color = "&e";
                    break;
                case "darkgreen":
                    color = "&2";
                    break;
                case "green":
                    color = "&a";
                    break;
                case "aqua":
                    color = "&b";
                    break;
                case "darkaqua":
                    color = "&3";
                    break;
                case "darkblue":
                    color = "&1";
                    break;
                case "blue":
                    color = "&9";
                    break;
                case "pink":
                    color = "&d";
                    break;
                case "purple":
                    color = "&5";
                    break;
                case "white":
                    color = "&f";
                    break;
                case "gray":
                    color = "&7";
                    break;
                case "darkgray":
                    color = "&8";
                    break;
                case "black":
                    color = "&0";
                    break;
                // An unknown name gets the list of choices, and the false return then adds the
                // usage text as well.
                default:
                    sender.sendMessage(ChatColor.RED + "Invalid Chat Color, please pick from the ones below:\n" +
                    ChatColor.DARK_RED + "\nDarkRed" +
                    ChatColor.RED + "\nRed" +
                    ChatColor.GOLD + "\nGold" +
                    ChatColor.YELLOW + "\nYellow" +
                    ChatColor.DARK_GREEN + "\nDarkGreen" +
                    ChatColor.GREEN + "\nGreen" +
                    ChatColor.AQUA + "\nAqua" +
                    ChatColor.DARK_AQUA + "\nDarkAqua" +
                    ChatColor.DARK_BLUE + "\nDarkBlue" +
                    ChatColor.BLUE + "\nBlue" +
                    ChatColor.LIGHT_PURPLE + "\nPink" +
                    ChatColor.DARK_PURPLE + "\nPurple" +
                    ChatColor.WHITE + "\nWhite" +
                    ChatColor.GRAY + "\nGray" +
                    ChatColor.DARK_GRAY + "\nDarkGray" +
                    ChatColor.BLACK + "\nBlack");

                    return false;
            }

            // The name is checked before the sender type, so the console gets the color error for
            // an invalid name and this message only for a valid one.
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "Only players can use this command.");
                return true;
            }
            // The code is stored in its '&' form, untranslated, and written to the player's file
            // at once.
            configManager.setChatColor((Player) sender, color);
            // For "Gold" this translates "&6Gold", so the echoed name keeps the player's own
            // spelling and shows in that color.
            sender.sendMessage(ChatColor.GREEN + "Changed your chat color to " + ChatColor.translateAlternateColorCodes('&', color + args[0]));

            return true;
        }
    }
}

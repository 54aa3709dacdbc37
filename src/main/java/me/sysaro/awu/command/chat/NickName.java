/*
 * Handles the nickname command in two forms: a nickname for yourself, or a player and a nickname
 * for someone else. Both forms check the length after turning '&' codes into colors and stripping
 * them, so color codes do not count toward the limit.
 */
package me.sysaro.awu.command.chat;

import me.sysaro.awu.ConfigManager;
import me.sysaro.awu.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NickName implements CommandExecutor {

    private ConfigManager configManager;
    /**
     * Read once in the constructor, so config changes made later are not seen by this executor.
     */
    private int maxChars;

    public NickName(Main plugin) {
        this.configManager = plugin.configManager();
        this.maxChars = configManager.getMaxNickChars();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length > 0) {

            // Without the awu.nickname.others permission, the two-argument form falls through to
            // the else branch and treats args[0] as the sender's own nickname, ignoring the rest.
            if (args.length > 1 && sender.hasPermission("awu.nickname.others")) {
                try {
                    // For an offline or unknown name, target is null and setNickName throws a
                    // NullPointerException when it reads the UUID; the catch below reports it.
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    String nickName = args[1];
                    // For example, "&aBob" becomes "Bob" after stripping, a length of 3, which is
                    // then compared with maxChars.
                    if (ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', nickName)).length() <= maxChars) {
                        // When setting someone else's nickname, color codes are kept whatever the
                        // sender's color permission.
                        configManager.setNickName(target, nickName);
                        sender.sendMessage("§aSet §e" + target.getName() + "'s §anickname to " + ChatColor.translateAlternateColorCodes('&', nickName));
                        target.sendMessage("§e" + sender.getName() + " §ahas changed your nickname to " + ChatColor.translateAlternateColorCodes('&', nickName));
                    } else {
                        sender.sendMessage("Nicknames can not be longer than " + ChatColor.RED + maxChars + ChatColor.DARK_RED + " characters.");
                    }

                } catch (NullPointerException e) {
                    sender.sendMessage(ChatColor.RED + "You can only change the nicknames of online players.");
                }

            } else {
                String nickName = args[0];
                if (ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', nickName)).length() <= maxChars) {
                    if (!(sender instanceof Player)) {
                        sender.sendMessage(ChatColor.RED + "Only players can use this command.");
                        return true;
                    }

                    // With the color permission the raw '&' codes are stored; without it only the
                    // stripped plain text is saved.
                    if (sender.hasPermission("awu.nickname.color")) {
                        configManager.setNickName((Player) sender, nickName);
                    } else {
                        nickName = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', nickName));
                        configManager.setNickName((Player) sender, nickName);
                    }
                    // RESET stops the green of the message prefix from carrying into an uncolored
                    // nickname.
                    sender.sendMessage(ChatColor.GREEN + "Your nickname has been changed to " + ChatColor.RESET + ChatColor.translateAlternateColorCodes('&', nickName));
                } else {
                    sender.sendMessage(ChatColor.DARK_RED + "Your nickname can not be longer than " + ChatColor.RED + maxChars + ChatColor.DARK_RED + " characters.");
                }
            }
            return true;
        }

        return false;
    }

}

/*
 * Handles the tag command, which sets the sender's chat tag. The tag is limited to 12 visible
 * characters, counted after color codes are translated and stripped.
 */
package me.sysaro.awu.command.chat;

import me.sysaro.awu.ConfigManager;
import me.sysaro.awu.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetTag implements CommandExecutor {

    private ConfigManager configManager;

    public SetTag(Main plugin) {
        configManager = plugin.configManager();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (args.length <= 0) {
            return false;
        } else {
            String tag = args[0];

            // For example, "&c&lAdmin" strips to "Admin", which is 5 characters and passes, since
            // color codes do not count.
            if (ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', tag)).length() <= 12) {
                if (!(sender instanceof Player)) {
                    sender.sendMessage(ChatColor.RED + "Only players can use this command.");
                    return true;
                }
                configManager.setTag((Player) sender, tag);
                sender.sendMessage(ChatColor.GREEN + "Updated your tag to " + ChatColor.translateAlternateColorCodes('&', tag));
                return true;
            } else {
                // After this error the method reaches the final false return, so Bukkit also
                // prints the usage text.
                sender.sendMessage(ChatColor.RED + "You can't have a tag longer than 12 characters!");
            }
        }

        return false;
    }
}

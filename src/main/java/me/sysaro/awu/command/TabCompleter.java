package me.sysaro.awu.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Completes the first argument of /chatcolor and /love, and the player after /love confess.
 */
public class TabCompleter implements org.bukkit.command.TabCompleter {

    // Written as MyChatColor's list shows them.
    private static final List<String> COLORS = Arrays.asList("DarkRed", "Red", "Gold", "Yellow", "DarkGreen", "Green",
            "Aqua", "DarkAqua", "DarkBlue", "Blue", "Pink", "Purple", "White", "Gray", "DarkGray", "Black");

    private static final List<String> LOVE = Arrays.asList("confess", "accept", "deny", "refuse", "breakup");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        boolean love = command.getName().equalsIgnoreCase("love");
        List<String> matches = new ArrayList<String>();

        if (args.length == 1) {
            for (String option : love ? LOVE : COLORS) {
                if (option.toLowerCase().startsWith(args[0].toLowerCase())) {
                    matches.add(option);
                }
            }
        } else if (love && args.length == 2 && args[0].equalsIgnoreCase("confess")) {
            // Null lets the server offer the names of online players.
            return null;
        }
        return matches;
    }
}

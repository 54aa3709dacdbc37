/*
 * Handles the /love subcommands confess, accept, deny (or refuse) and breakup for players. Pending
 * confessions are held in the RelationshipManager this executor creates, as requester mapped to
 * target, while lasting partner links go to config through the same manager. Accept writes both
 * partner links and clears the request, deny only clears it, and breakup clears the link on both
 * sides. The command returns false only when given no arguments, so the server shows its usage
 * text; every other path returns true.
 */
package me.sysaro.awu.command.relationship;

import me.sysaro.awu.Main;
import me.sysaro.awu.utils.RelationshipManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LoveCommand implements CommandExecutor {

	private RelationshipManager relationshipManager;
	
	public LoveCommand(Main plugin) {
		// Pending confessions live in this manager's own map, so they exist only in memory and
		// only for this executor instance.
		relationshipManager = new RelationshipManager(plugin);
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length > 0) {
			// The console is refused before any subcommand because every branch below casts the
			// sender to Player.
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Only players can use this command.");
				return true;
			}
			if (args[0].equalsIgnoreCase("confess")) {
				
				Player target;
				
				// hasRequest asks whether someone has confessed to the sender, so a player with an
				// unanswered incoming confession cannot confess until they accept or deny it; that
				// case falls through to the message after this block.
				if (!relationshipManager.hasRequest((Player) sender)) {
					
					try {
						// With no second argument, args[1] throws ArrayIndexOutOfBoundsException,
						// which is caught and reported like an unknown name; a null from getPlayer
						// is handled just after.
						target = Bukkit.getServer().getPlayer(args[1]);
					} catch (NullPointerException | ArrayIndexOutOfBoundsException e) {
						sender.sendMessage(ChatColor.RED + "That player could not be found.");
						return true;
					}
					
					if (target == null) {
						sender.sendMessage(ChatColor.RED + "That player could not be found.");
						return true;
					}
					
					// A self confession stores the player as both requester and target, so
					// hasRequest then finds it and /love accept pairs the player with themself.
					if (target == sender) {
						if (relationshipManager.selfMarriageEnabled()) {
						
							relationshipManager.addRequest(target, target);
							
							sender.sendMessage("§dYou have confessed your love to yourself! Do you accept?\n§a/love accept §dor §c/love deny");
							return true;
							
						} else {
							sender.sendMessage(ChatColor.RED + "Self relationships are not enabled.");
							return true;
						}
					} else {
					
						// Only one incoming confession per target is allowed, which keeps
						// getRequest's scan by target down to a single requester.
						if (relationshipManager.hasRequest(target)) {
							sender.sendMessage(ChatColor.RED + target.getName() + " already has a pending love confession.");
							return true;
						}
						
						if (relationshipManager.isInRelationship(target)) {
							sender.sendMessage(ChatColor.RED + target.getName() + " is already in a relationship.");
							return true;
						}
						
						// The map is keyed by requester, so confessing to someone else replaces
						// the sender's earlier confession.
						relationshipManager.addRequest((Player) sender, target);
						
						sender.sendMessage("§aYou have confessed your love to §e" + target.getName());
						target.sendMessage("§a" + sender.getName() + " §dhas confessed their love to you! Do you accept?\n§a/love accept §dor §c/love deny");
						return true;
						
					}	
				}
				sender.sendMessage("§cYou already have a pending love confession! Please deny or accept it.");
				return true;
			} else if (args[0].equalsIgnoreCase("accept")) {
				if (relationshipManager.hasRequest((Player) sender)) {
					Player requester = relationshipManager.getRequest((Player) sender);
					
					// Neither may have a partner already, or the old partner's record would still list them.
					if (relationshipManager.isInRelationship(requester) || relationshipManager.isInRelationship((Player) sender)) {
						sender.sendMessage(ChatColor.RED + "One of you is already in a relationship.");
						return true;
					}
					
					// accept writes both partner links, then removes the entry keyed by the
					// requester.
					relationshipManager.accept(requester, (Player) sender);
					
					// Notify both players
					requester.sendMessage(ChatColor.GREEN + "You are now in a relationship with " + ChatColor.YELLOW + sender.getName());
					sender.sendMessage(ChatColor.GREEN + "You are now in a relationship with " + ChatColor.YELLOW + requester.getName());

					Bukkit.getServer().broadcastMessage("§4§l❤ §b§l" + sender.getName() + " §dis now in a relationship with §b§l" + requester.getName() + " §4§l❤");
					
					// The entry is already gone after accept; the two-argument remove only deletes
					// a requester still mapped to this sender.
					relationshipManager.removeRequest((Player) sender);
					
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "You have no love confessions to accept.");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("refuse") || args[0].equalsIgnoreCase("deny")) {
				if (relationshipManager.hasRequest((Player) sender)) {
					Player requester = relationshipManager.getRequest((Player) sender);
					requester.sendMessage("§4" + sender.getName() + " §chas denied your love confession.");
					
					relationshipManager.removeRequest((Player) sender);
					return true;
				} else {
					sender.sendMessage(ChatColor.RED + "You have no love confessions to deny.");
					return true;
				}
			} else if (args[0].equalsIgnoreCase("breakup")) {
				if (relationshipManager.isInRelationship((Player) sender)) {

					OfflinePlayer partner;
					
					try {
						// The partner is looked up by the stored UUID, online or not.
						partner = Bukkit.getOfflinePlayer(relationshipManager.getPartner((Player) sender));
						
						// Both sides are cleared by UUID, so the partner's record is cleared even
						// when they are offline.
						relationshipManager.breakup(((Player) sender).getUniqueId());
						relationshipManager.breakup(partner.getUniqueId());
						
						sender.sendMessage("§cYou have broken up with " + partner.getName() + ".");
						if (partner.isOnline()) {
							partner.getPlayer().sendMessage("§c" + sender.getName() + " has broken up with you.");
						}
						
						Bukkit.getServer().broadcastMessage("§4§l" + sender.getName() + " §c§lhas broken up with §4§l" + partner.getName());
						
						
					} catch (NullPointerException e) {
						// Any NullPointerException from looking up or clearing the partner lands
						// here, and the breakup broadcast is then skipped.
						sender.sendMessage("§cSomething went wrong.");
					}
				} else {
					sender.sendMessage("§cYou are not in a relationship!");
				}
				return true;
			}
			// An unrecognised subcommand gets no message but still counts as handled.
			return true;
		}
		return false;
	}

	
	
}

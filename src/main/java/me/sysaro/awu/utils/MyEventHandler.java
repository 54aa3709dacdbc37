/*
 * Handles chat, join, quit, death, kill and right-click-on-player events, using ConfigManager for
 * settings and per-player stats. Chat is rebuilt from the configured format with placeholders
 * filled in. Players in a relationship get a hoverable heart prefix, sent as a component to each
 * recipient in place of normal chat. Joins and quits get a random configured message, deaths and
 * kills are counted, and a sneaking right-click on one's partner shows heart particles.
 */
package me.sysaro.awu.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.sysaro.awu.ConfigManager;
import me.sysaro.awu.Main;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class MyEventHandler implements Listener {
	
	// Config manager
	private ConfigManager configManager;
	
	public MyEventHandler(Main plugin) {
		configManager = plugin.configManager();
	}

	/*
	 * Event to handle chat
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		if (configManager.shouldUseFormat()) {
			Player plr = event.getPlayer();
			String tag = configManager.getTag(plr);
			String format = configManager.getChatFormat();
			String chatColor = configManager.getChatColor(plr);
			
			// %player% is filled with the nickname from config, not the account name.
			format = format.replace("%player%", configManager.getNick(plr));
			format = format.replace("%message%", event.getMessage());
			format = format.replace("%tag%", tag);
			format = format.replace("%chatcolor%", chatColor);
			
			if (configManager.isInRelationship(plr) && configManager.shouldShowLoveMessage()) {
				TextComponent subComponent = new TextComponent();
				TextComponent mainComponent = new TextComponent("§4❤ ");
				
				// The partner is named from the online player when online, otherwise from the
				// offline record looked up by UUID.
				if (Bukkit.getServer().getOnlinePlayers().contains(Bukkit.getPlayer(configManager.getPartner(plr)))) {
					mainComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(ChatColor.RED + "Is in a relationship with " + Bukkit.getPlayer(configManager.getPartner(plr)).getName())));
				} else {
					mainComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, TextComponent.fromLegacyText(ChatColor.RED + "Is in a relationship with " + Bukkit.getOfflinePlayer(configManager.getPartner(plr)).getName())));
				}
				// Codes written with & are translated across the whole filled format, including
				// the chat message text.
				subComponent.setText(ChatColor.translateAlternateColorCodes('&', format));
				mainComponent.addExtra(subComponent);
				
				// The heart prefix needs a component, which setFormat cannot carry, so each recipient
				// is sent it directly.
				for (Player recipient : event.getRecipients()) {
					recipient.spigot().sendMessage(mainComponent);
				}
				// Cancelling stops the server's own chat line, so each recipient sees only the
				// component version.
				event.setCancelled(true);
			} else {
				// The text is already in the format, so its percent signs are doubled to show as typed.
				event.setFormat(ChatColor.translateAlternateColorCodes('&', format).replace("%", "%%"));
			}
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		// The player's config record is created on first join, before any stat is added to it.
		if (!configManager.hasConfig(event.getPlayer())) {
			configManager.createPlayerConfig(event.getPlayer());
		}
		
		List<Player> players = new ArrayList<Player>(Bukkit.getServer().getOnlinePlayers());
		List<String> joinMessages = configManager.getJoinMessages();
		
		for (Player plr : players) {
			// Each player in the online list hears the chime at their own location.
			plr.playSound(plr.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1F, 3F);
		}
		
		Random rand = new Random();
		
		// Picks one configured join message at random; an empty list makes nextInt(0) throw
		// IllegalArgumentException.
		event.setJoinMessage(ChatColor.BLUE + event.getPlayer().getDisplayName() + " " + ChatColor.AQUA + joinMessages.get(rand.nextInt(joinMessages.size())));
		
	}
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
		List<String> leaveMessages = configManager.getLeaveMessages();
		Random rand = new Random();
		
		// Same random pick as on join, drawn from the leave messages.
		event.setQuitMessage(ChatColor.RED + event.getPlayer().getDisplayName() + " " + ChatColor.DARK_RED + leaveMessages.get(rand.nextInt(leaveMessages.size())));
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent event) {
		configManager.addDeath(event.getEntity());
		// Only the colour changes; the server's own death text is kept.
		event.setDeathMessage(ChatColor.RED + event.getDeathMessage());
	}
	
	@EventHandler
	public void onKill(EntityDeathEvent event) {
		Entity dead = event.getEntity();
		// getKiller is set only when a player made the kill, so deaths from mobs or the
		// environment are not counted.
		Player killer = event.getEntity().getKiller();
		
		if (killer != null) {
			// Player deaths also reach this handler, so the killer's player kill is counted here
			// while onDeath counts the victim's death.
			if (dead.getType().equals(EntityType.PLAYER)) {
				configManager.addPlayerKill(killer);
			} else {
				configManager.addMobKill(killer);
			}
		}
	}
	
	@EventHandler
	public void kiss(PlayerInteractEntityEvent event) {
		if (configManager.kissingEnabled()) {
			Entity entity = event.getRightClicked();
			Player plr = event.getPlayer();
			// Only a sneaking right-click on the clicker's own partner counts, matched by UUID.
			if (entity instanceof Player && plr.isSneaking() && configManager.isInRelationship(plr) && configManager.getPartner(plr).equals(entity.getUniqueId())) {
				Player targetPlayer = (Player) entity;
				
				Location location = plr.getLocation();
				
				// 1.6 blocks above the clicker's feet, roughly head height.
				location.setY(location.getY() + 1.6);
				
				// Player.spawnParticle shows the particle only to that player, so it is sent to
				// both at the same spot.
				plr.spawnParticle(Particle.HEART, location, 1, 0, 0, 0, 0);
				targetPlayer.spawnParticle(Particle.HEART, location, 1, 0, 0, 0, 0);
			}
		}
	}
	
}

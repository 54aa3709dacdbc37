/*
 * Keeps pending love confessions in memory as a requester-to-target map and passes partner data
 * through to ConfigManager. A player has a request when they appear as a map value, and getRequest
 * finds the requester by scanning the entries. accept writes both partner links and drops the
 * request, while breakup clears one side at a time.
 */
package me.sysaro.awu.utils;

import java.util.HashMap;
import java.util.UUID;

import me.sysaro.awu.ConfigManager;
import me.sysaro.awu.Main;

import org.bukkit.entity.Player;

public class RelationshipManager {

	private HashMap<Player, Player> pendingRequests = new HashMap<Player, Player>();
	private ConfigManager configManager;
	
	public RelationshipManager(Main plugin) {
		configManager = plugin.configManager();
	}
	
	public void addRequest(Player plr, Player target) {
		pendingRequests.put(plr, target);
	}
	
	public void removeRequest(Player plr) {
		// Deletes the entry only while the requester still maps to plr; with no requester the key
		// is null and nothing is removed.
		pendingRequests.remove(getRequest(plr), plr);
	}
	
	// Returns the player who sent a confession to plr
	public Player getRequest(Player plr) {
		// Linear scan that returns the first requester whose target equals plr, or null when there
		// is none.
		for (Player key : pendingRequests.keySet()) {
			if (plr.equals(pendingRequests.get(key))) {
				return key;
			}
		}
		return null;
	}
	
	public boolean isInRelationship(Player plr) {
		return configManager.isInRelationship(plr);
	}
	
	public boolean hasRequest(Player plr) {
		return pendingRequests.containsValue(plr);
	}
	
	public void accept(Player plr, Player target) {
		configManager.setPartner(plr, target);
		configManager.setPartner(target, plr);
		
		pendingRequests.remove(plr);
	}
	
	public void breakup(UUID plrID) {
		try {
			// A NullPointerException from removePartner is swallowed, so callers never see it.
			configManager.removePartner(plrID);
		} catch (NullPointerException e) { }
	}
	
	public UUID getPartner(Player plr) {
		return configManager.getPartner(plr);
	}
	
	public boolean selfMarriageEnabled() {
		return configManager.selfMarriageEnabled();
	}
}

/*
 * Broadcasts a random configured message between strikethrough rule lines each time the timer
 * fires, avoiding the previous message when more than one exists.
 */
package me.sysaro.awu.utils;

import java.util.List;
import java.util.Random;
import java.util.TimerTask;

import me.sysaro.awu.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

class Task extends TimerTask {

	List<String> messages;
	private Random rand;
	String previousMessage;
	
	public Task(Main plugin) {
		// Read once here, so later config edits are not seen; an empty list makes nextInt throw in
		// run.
		messages = plugin.getConfig().getStringList("broadcasts");
		rand = new Random();
	}
	
	@Override
	public void run() {
		
		String msg = messages.get(rand.nextInt(messages.size()));
		
		// Avoid repeating the last broadcast when there is another one to pick
		while (messages.size() > 1 && msg.equals(previousMessage)) {
			msg = messages.get(rand.nextInt(messages.size()));
		}
		
		Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&b&m--------------------------------------\n \n" + msg + "\n \n&b&m--------------------------------------"));
		
		previousMessage = msg;
	}
	
}

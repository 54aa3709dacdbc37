/*
 * Schedules the broadcast Task on a java.util.Timer, first after one interval and then every
 * interval; stop cancels the timer that start made.
 */
package me.sysaro.awu.utils;

import java.util.Timer;

import me.sysaro.awu.Main;

public class BroadcastHandler {

	private Task task;
	private Timer timer;
	long interval;
	
	public BroadcastHandler(Main plugin) {
		task = new Task(plugin);
		// Config minutes to milliseconds: 5 gives 300000.
		interval = plugin.getConfig().getInt("bcast-interval") * 1000*60;
	}
	
	public void start() {
		timer = new Timer();
		
		timer.scheduleAtFixedRate(task, interval, interval);
	}
	
	public void stop() {
		timer.cancel();
	}
	
}

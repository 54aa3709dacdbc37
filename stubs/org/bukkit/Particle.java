// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit;

public enum Particle {
    HEART
}

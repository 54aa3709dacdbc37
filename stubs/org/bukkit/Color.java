// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit;

public final class Color {

    public static final Color RED = new Color();
}

// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit;

public enum Particle {
    HEART(Void.class);

    private final Class<?> dataType;

    Particle(Class<?> dataType) {
        this.dataType = dataType;
    }

    /** The type of data the particle takes; Void for none. */
    public Class<?> getDataType() {
        return dataType;
    }

    /** Data of the dust particle: its colour and size. */
    public static class DustOptions {

        public DustOptions(Color color, float size) {
        }
    }
}

// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

public class LivingEntity extends Entity {

    private Player killer;

    public LivingEntity(EntityType type, UUID id) {
        super(type, id);
    }

    /** The player who killed it, or null when no player did. */
    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}

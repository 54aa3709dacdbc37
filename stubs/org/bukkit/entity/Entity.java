// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Entity {

    private final EntityType type;
    private final UUID id;

    public Entity(EntityType type, UUID id) {
        this.type = type;
        this.id = id;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return id;
    }

    /** A copy: changing it does not move the entity. Everything stands at the spawn point. */
    public Location getLocation() {
        return new Location(0, 64, 0);
    }
}

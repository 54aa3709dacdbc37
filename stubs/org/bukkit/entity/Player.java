// Stand-in for the game server's API (not the real server): only what the plug-in calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * A player; what the player is shown is printed with the name in front.
 */
public class Player extends LivingEntity implements CommandSender, OfflinePlayer {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private boolean sneaking;
    private final Spigot spigot = new Spigot();

    public Player(String name) {
        super(EntityType.PLAYER, idOf(name));
        this.name = name;
    }

    /** Fixed by the name, so the player's data file is found again after a restart. */
    public static UUID idOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n", -1)) {
            Bukkit.getServer().out.println("[" + name + "] " + line);
        }
    }

    /**
     * Only permissions given with addPermission count in this stub. A real server also grants them
     * through operator status and declared defaults.
     */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public boolean isOnline() {
        return Bukkit.getServer().getOnlinePlayers().contains(this);
    }

    @Override
    public Player getPlayer() {
        return isOnline() ? this : null;
    }

    /**
     * Location, volume and pitch are ignored in this stub, while a real server plays the sound at
     * that location.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("(hears " + sound + ")");
    }

    public void kickPlayer(String reason) {
        sendMessage("(kicked: " + reason + ")");
        Bukkit.getServer().quit(this);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        sendMessage("(sees " + count + " " + particle + " at " + location + ")");
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {

        /** Prints the component's text and, after it, its hover text. */
        public void sendMessage(BaseComponent component) {
            String text = component.toPlainText();
            if (component.getHoverEvent() != null) {
                for (Content content : component.getHoverEvent().getContents()) {
                    text += " [hover: " + BaseComponent.toPlainText((BaseComponent[]) ((Text) content).getValue()) + "]";
                }
            }
            Player.this.sendMessage(text);
        }
    }
}

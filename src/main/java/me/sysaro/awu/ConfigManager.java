/*
 * Stores plugin settings and per-player data for the rest of the plugin. Global settings come from
 * the plugin's main config. Each player has a YAML file named by their UUID in a "players" folder
 * under the data folder. Every getter and setter reloads that player's file from disk, and each
 * setter changes one key and saves right away, so no player data is cached between calls. The
 * getters and relationship checks expect the keys that createPlayerConfig writes, so it should run
 * before the other per-player methods.
 */
package me.sysaro.awu;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ConfigManager {

    /**
     * The plugin's main configuration, taken once in the constructor; every global-setting getter
     * below reads from this object.
     */
    private FileConfiguration config;
    /**
     * Scratch holder for the player file being edited; each per-player method reassigns it before
     * use, so it only reflects the most recent call.
     */
    private FileConfiguration plrConfig;


    /**
     * Directory that holds one <uuid>.yml file per player.
     */
    private Path playersConfigPath;

    /**
     * The player file resolved by the most recent call; each method recomputes it before reading
     * or saving.
     */
    File configFile;

    public ConfigManager(Main plugin) {
        config = plugin.getConfig();

        playersConfigPath = Paths.get(plugin.getDataFolder() + File.separator + "players");

        // Files.createDirectory makes only the last path segment and fails if the parent is
        // missing; Main calls saveDefaultConfig before constructing this class. On failure the
        // stack trace is printed and construction still completes.
        if (!Files.exists(playersConfigPath)) {
            try {
                Files.createDirectory(playersConfigPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Writes defaults only when the file does not exist yet, so calling this on every join leaves
     * existing stats and settings untouched.
     */
    public void createPlayerConfig(Player plr) {

        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");

        if (!configFile.exists()) {
            try {
                // If createNewFile reports that no file was made, the player is kicked instead of
                // being left without a data file.
                if (!configFile.createNewFile()) {
                    Main.logger.warning("Failed to create config file for player " + plr.getName());
                    Main.logger.info(configFile.getAbsolutePath());
                    plr.kickPlayer("Could not create valid files for storing your data. Please contact the server owner!");
                } else {

                    // Loading the newly created empty file gives an empty configuration, which the
                    // defaults below fill.
                    plrConfig = YamlConfiguration.loadConfiguration(configFile);
                    plrConfig.set("tag", "&7Noob");
                    plrConfig.set("nickname", plr.getName());
                    plrConfig.set("chat-color", "&f");
                    plrConfig.set("stats.deaths", 0);
                    plrConfig.set("stats.player-kills", 0);
                    plrConfig.set("stats.mob-kills", 0);
                    // The exact string "none" is the no-partner marker that isInRelationship
                    // compares against.
                    plrConfig.set("partner", "none");

                    try {
                        plrConfig.save(configFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Checks only that the file exists; it does not load it or check its keys.
     */
    public boolean hasConfig(Player plr) {
        return new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml").exists();
    }

    /**
     * Reads the file from disk on every call; for a missing file or key, Bukkit's getInt returns 0
     * and getString returns null.
     */
    private FileConfiguration getPlayerConfig(Player plr) {
        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");
        return YamlConfiguration.loadConfiguration(configFile);
    }

    public void addDeath(Player plr) {

        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");
        plrConfig = getPlayerConfig(plr);

        // Read-modify-write: for example, a stored stats.deaths of 4 is read, becomes 5, and is
        // saved at once.
        int currentDeaths = plrConfig.getInt("stats.deaths");
        currentDeaths++;

        plrConfig.set("stats.deaths", currentDeaths);

        try {
            plrConfig.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setTag(Player plr, String tag) {

        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");
        plrConfig = getPlayerConfig(plr);

        plrConfig.set("tag", tag);

        try {
            plrConfig.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setNickName(Player plr, String nickName) {
        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");
        plrConfig = getPlayerConfig(plr);

        plrConfig.set("nickname", nickName);

        try {
            plrConfig.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addMobKill(Player plr) {
        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");
        plrConfig = getPlayerConfig(plr);

        int currentKills = plrConfig.getInt("stats.mob-kills");
        currentKills++;

        plrConfig.set("stats.mob-kills", currentKills);

        try {
            plrConfig.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addPlayerKill(Player plr) {
        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");
        plrConfig = getPlayerConfig(plr);

        int currentKills = plrConfig.getInt("stats.player-kills");
        currentKills++;

        plrConfig.set("stats.player-kills", currentKills);

        try {
            plrConfig.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setChatColor(Player plr, String color) {
        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");
        plrConfig = getPlayerConfig(plr);

        plrConfig.set("chat-color", color);

        try {
            plrConfig.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the partner's UUID as a string in this player's file only; the partner's own file is
     * not changed here.
     */
    public void setPartner(Player plr, Player partner) {
        configFile = new File(playersConfigPath.toFile(), plr.getUniqueId().toString() + ".yml");
        plrConfig = getPlayerConfig(plr);

        plrConfig.set("partner", partner.getUniqueId().toString());

        try {
            plrConfig.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a UUID instead of a Player, so it can clear the partner of someone who is offline. The
     * key is reset to "none". If that player has no file, saving writes a new file that holds only
     * this key.
     */
    public void removePartner(UUID plrID) {
        configFile = new File(playersConfigPath.toFile(), plrID.toString() + ".yml");
        plrConfig = YamlConfiguration.loadConfiguration(configFile);

        plrConfig.set("partner", "none");

        try {
            plrConfig.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Global settings read from the main config; getString gives null and getStringList gives an
     * empty list when the key is absent.
     */
    public String getChatFormat() {
        return config.getString("chat-format");
    }

    public List<String> getJoinMessages() {
        return config.getStringList("join-messages");
    }

    public List<String> getLeaveMessages() {
        return config.getStringList("leave-messages");
    }

    public int getMaxNickChars() {
        return config.getInt("max-nickname-length");
    }

    public boolean shouldUseFormat() {
        return config.getBoolean("use-chat-format");
    }

    public boolean shouldShowLoveMessage() {
        return config.getBoolean("show-relationship-in-chat");
    }

    public boolean kissingEnabled() {
        return config.getBoolean("enable-kissing");
    }

    /**
     * Returns the count as text, for example "5", whereas the kill getters return int.
     */
    public String getDeaths(Player plr) {
        return getPlayerConfig(plr).getString("stats.deaths");
    }

    public String getNick(Player plr) {
        return getPlayerConfig(plr).getString("nickname");
    }

    public String getTag(Player plr) {
        return getPlayerConfig(plr).getString("tag");
    }

    public String getChatColor(Player plr) {
        return getPlayerConfig(plr).getString("chat-color");
    }

    public int getMobKills(Player plr) {
        return getPlayerConfig(plr).getInt("stats.mob-kills");
    }

    public int getPlayerKills(Player plr) {
        return getPlayerConfig(plr).getInt("stats.player-kills");
    }

    /**
     * Returns null when the partner is "none". Otherwise it parses the stored string, and
     * UUID.fromString throws IllegalArgumentException if the text is not in UUID form. The file is
     * loaded twice, once in isInRelationship and once here.
     */
    public UUID getPartner(Player plr) {
        if(isInRelationship(plr)) {
            return UUID.fromString(getPlayerConfig(plr).getString("partner"));
        }
        return null;
    }

    /**
     * Requires the partner key to be present, because equals is called on the value that getString
     * returns.
     */
    public boolean isInRelationship(Player plr) {
        return !getPlayerConfig(plr).getString("partner").equals("none");
    }

    public boolean selfMarriageEnabled() {
        return config.getBoolean("self-relationship");
    }

}

/*
 * Feeds server events through the console (joins, quits, deaths, kills, chat and kisses) and
 * checks the messages, sounds, particles and stored stats that follow. Config values changed with
 * set are expected to take effect at once, without a reload. The last test calls the broadcast
 * Task directly rather than waiting for its timer.
 */
package me.sysaro.awu.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.sysaro.awu.Main;
import me.sysaro.awu.PluginHarness;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class EventsTest extends PluginHarness {

    @Test
    void joinWritesTheDefaultsOnceAndShowsAJoinMessage() {
        run("join Bo");
        String shown = run("join Al");
        // The join message is one of two texts, so the pattern accepts either, and (?s) lets .*
        // cross lines.
        assertTrue(shown.matches("(?s).*\\[Bo] §9Al §b(has joined the server!|has arrived, say hi!)\n.*"), shown);
        assertTrue(shown.contains("[Bo] (hears BLOCK_NOTE_BLOCK_CHIME)") && shown.contains("[Al] (hears BLOCK_NOTE_BLOCK_CHIME)"));
        FileConfiguration data = data("Al");
        // getString turns the stored numbers into text, so the three counters compare as "0".
        assertEquals(List.of("&7Noob", "Al", "&f", "0", "0", "0", "none"), List.of(data.getString("tag"), data.getString("nickname"),
                data.getString("chat-color"), data.getString("stats.deaths"), data.getString("stats.player-kills"),
                data.getString("stats.mob-kills"), data.getString("partner")));

        // Rejoining must not write the defaults over a tag that was changed.
        run("Al /tag Pro", "quit Al", "join Al");
        assertEquals("Pro", data("Al").getString("tag"));
    }

    @Test
    void leaveShowsALeaveMessage() {
        run("join Al", "join Bo");
        assertTrue(run("quit Al").matches("(?s).*\\[Bo] §cAl §4(has left the server\\.|went away\\.)\n.*"));
        // Once Al has quit, /stats is expected to no longer find Al.
        assertEquals("[Bo] §cThat player could not be found!\n", run("Bo /stats Al"));
    }

    @Test
    void deathsAndKillsAreCounted() {
        run("join Al", "join Bo");
        assertEquals("[Al] §cAl died\n[Bo] §cAl died\n", run("die Al"));
        // Al kills Bo and two mobs, and Bo then dies once more. Al ends with one death, one player
        // kill and two mob kills, and Bo with two deaths.
        run("kill Al Bo", "mob Al zombie", "mob Al cow", "die Bo");
        assertEquals(List.of(1, 1, 2), List.of(data("Al").getInt("stats.deaths"), data("Al").getInt("stats.player-kills"),
                data("Al").getInt("stats.mob-kills")));
        assertEquals(List.of(2, 0, 0), List.of(data("Bo").getInt("stats.deaths"), data("Bo").getInt("stats.player-kills"),
                data("Bo").getInt("stats.mob-kills")));
    }

    @Test
    void chatIsFormattedWithTagNicknameAndColour() {
        run("join Al", "join Bo", "Al /tag &cPro", "perm Al awu.nickname.color", "Al /nickname &aAlly", "Al /chatcolor gold");
        // Dark grey brackets surround the tag, then come white and the nickname, a grey colon, and
        // the message in gold, with its & codes translated as well.
        assertEquals("[Al] §8[§cPro§8] §f§aAlly§7: §6hi §lall\n[Bo] §8[§cPro§8] §f§aAlly§7: §6hi §lall\n", run("Al: hi &lall"));
        // A percent sign in the message has to come through unchanged.
        assertEquals("[Al] §8[§cPro§8] §f§aAlly§7: §6100% sure\n[Bo] §8[§cPro§8] §f§aAlly§7: §6100% sure\n", run("Al: 100% sure"));
        console.plugin.getConfig().set("use-chat-format", false);
        // With the format turned off, the plain <name> form is expected.
        assertEquals("[Al] <Al> hi\n[Bo] <Al> hi\n", run("Al: hi"));
    }

    @Test
    void heartLineGoesToEveryRecipient() {
        run("join Al", "join Bo", "join Cy", "Al /love confess Bo", "Bo /love accept");
        // Al has a partner, so Al's line starts with a dark red heart and carries hover text
        // naming Bo. Player prints the hover text in brackets after the message.
        String line = "§4❤ §8[§7Noob§8] §fAl§7: §fhi [hover: Is in a relationship with Bo]\n";
        assertEquals("[Al] " + line + "[Bo] " + line + "[Cy] " + line, run("Al: hi"));
        assertEquals("[Al] §8[§7Noob§8] §fCy§7: §fyo\n[Bo] §8[§7Noob§8] §fCy§7: §fyo\n[Cy] §8[§7Noob§8] §fCy§7: §fyo\n",
                run("Cy: yo"));
        run("quit Bo");
        assertEquals("[Al] " + line + "[Cy] " + line, run("Al: hi"));
    }

    @Test
    void kissShowsAHeartToBothPartnersOnly() {
        run("join Al", "join Bo", "join Cy", "Al /love confess Bo", "Bo /love accept");
        // 65.6 is 1.6 above the fixed y of 64 that getLocation gives every entity.
        String heart = " (sees 1 HEART at (0.0, 65.6, 0.0))\n";
        assertEquals("[Al]" + heart + "[Bo]" + heart, run("kiss Al Bo"));
        // Al and Cy are not partners, so nothing is shown.
        assertEquals("", run("kiss Al Cy"));
        console.plugin.getConfig().set("enable-kissing", false);
        assertEquals("", run("kiss Al Bo"));
    }

    @Test
    void broadcastDoesNotRepeatTheLastMessage() {
        run("join Al");
        console.plugin.getConfig().set("broadcasts", List.of("&aone", "&atwo"));
        Task task = new Task((Main) console.plugin);
        String[] shown = capture(() -> {
            for (int i = 0; i < 20; i++) {
                task.run();
            }
        }).split("\n");
        // Each run is expected to show Al five lines, so twenty runs give a hundred.
        assertEquals(100, shown.length);
        assertEquals("[Al] §b§m--------------------------------------", shown[0]);
        // Index 2 holds the first run's message. Starting at 7 checks every later run's message
        // against the one five lines earlier, which is the previous run's.
        for (int i = 7; i < shown.length; i += 5) {
            assertTrue(shown[i].matches("\\[Al] §a(one|two)"), shown[i]);
            assertNotEquals(shown[i - 5], shown[i]);
        }
    }
}

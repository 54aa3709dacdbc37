/*
 * Types commands as console lines and checks both what each player is shown and what reaches the
 * player's data file on disk. Each output line starts with the receiving player's name in
 * brackets. The '&' codes typed in commands are expected to come back as '§' codes.
 */
package me.sysaro.awu.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.sysaro.awu.PluginHarness;

import org.junit.jupiter.api.Test;

class CommandsTest extends PluginHarness {

    @Test
    void tagOfTwelveCharactersIsSaved() {
        run("join Al");
        // Professional alone is twelve characters, so the two-character colour code is not
        // expected to count toward the limit.
        assertTrue(run("Al /tag &cProfessional").contains("[Al] §aUpdated your tag to §cProfessional"));
        assertEquals("&cProfessional", data("Al").getString("tag"));
    }

    @Test
    void statsOfSelfAndOfAnotherOnlinePlayer() {
        run("join Al", "join Bo", "die Al");
        assertTrue(run("Al /stats").contains("[Al] §e§lStats for Al\n[Al] §eDeaths: §a1\n[Al] §eMob Kills: §a0\n"));
        // Bo names Al in lower case, so looking up another player is expected to ignore case.
        assertTrue(run("Bo /stats al").contains("[Bo] §e§lStats for Al\n[Bo] §eDeaths: §a1\n"));
    }

    @Test
    void chatColorByNameInAnyCase() {
        run("join Al");
        // The name matches in any case and is echoed as typed, after §4, the code of dark red.
        assertEquals("[Al] §aChanged your chat color to §4darkRED\n", run("Al /chatcolor darkRED"));
        assertEquals("&4", data("Al").getString("chat-color"));
    }

    @Test
    void nicknameColourNeedsItsPermissionAndOthersNeedTheirs() {
        run("join Al", "join Bo");
        // Without awu.nickname.color the &a is expected to be dropped, which leaves Ally.
        run("Al /nickname &aAlly");
        assertEquals("Ally", data("Al").getString("nickname"));
        run("perm Al awu.nickname.color", "Al /nickname &aAlly");
        assertEquals("&aAlly", data("Al").getString("nickname"));

        // Without awu.nickname.others the first argument is expected to become Al's own nickname,
        // so Al is renamed Bo and Bo's record keeps its default.
        run("Al /nickname Bo Bobby");
        assertEquals("Bo", data("Al").getString("nickname"));
        assertEquals("Bo", data("Bo").getString("nickname"));
        run("perm Al awu.nickname.others");
        assertTrue(run("Al /nickname bo &eBobby").contains("[Bo] §eAl §ahas changed your nickname to §eBobby"));
        assertEquals("&eBobby", data("Bo").getString("nickname"));
    }

    @Test
    void tabCompletion() {
        run("join Al", "join Bo");
        // A lower-case d matches the five Dark colours, in the order of TabCompleter's list.
        assertEquals("[Al] (completions: DarkRed, DarkGreen, DarkAqua, DarkBlue, DarkGray)\n", run("tab Al /chatcolor d"));
        assertEquals("[Al] (completions: Pink, Purple)\n", run("tab Al /chatcolor P"));
        assertEquals("[Al] (completions: confess, accept, deny, refuse, breakup)\n", run("tab Al /love "));
        assertEquals("[Al] (completions: breakup)\n", run("tab Al /love BR"));
        // After confess the completer returns null, so Command offers every online name starting
        // with the empty last argument, Al included.
        assertEquals("[Al] (completions: Al, Bo)\n", run("tab Al /love confess "));
        // A second argument after anything but confess, or after chatcolor, gets an empty list.
        assertEquals("[Al] (completions: )\n", run("tab Al /love accept "));
        assertEquals("[Al] (completions: )\n", run("tab Al /chatcolor red "));
    }

    @Test
    void badInputIsRefused() {
        run("join Al");
        String tag = run("Al /tag &cThirteenChars");
        assertTrue(tag.contains("[Al] §cYou can't have a tag longer than 12 characters!\n[Al] /tag <tag>"));
        // The refused tag leaves the default &7Noob that was written when Al joined.
        assertEquals("&7Noob", data("Al").getString("tag"));

        String color = run("Al /chatcolor Orange");
        assertTrue(color.contains("Invalid Chat Color") && color.contains("[Al] Pink") && color.endsWith("[Al] /chatcolor <colour>\n"));
        assertEquals("&f", data("Al").getString("chat-color"));

        // This name is seventeen letters, one over the sixteen the message names.
        assertTrue(run("Al /nickname SeventeenLetterss").contains("can not be longer than §c16"));
        assertEquals("Al", data("Al").getString("nickname"));

        assertEquals("[Al] §cThat player could not be found!\n", run("Al /stats Nobody"));
    }
}

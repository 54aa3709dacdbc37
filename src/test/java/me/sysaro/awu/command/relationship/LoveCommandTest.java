/*
 * Plays out /love between three online players, Al, Bo and Cy, and checks the messages each one
 * sees and the partner field in their data files. Cy stays out of most exchanges, which lets lines
 * sent to everyone be told apart from lines sent only to the couple. A partner is stored as the
 * other player's UUID text, and "none" means there is no partner.
 */
package me.sysaro.awu.command.relationship;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.sysaro.awu.PluginHarness;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoveCommandTest extends PluginHarness {

    @BeforeEach
    void joinThree() {
        run("join Al", "join Bo", "join Cy");
    }

    @Test
    void confessThenAccept() {
        assertTrue(run("Al /love confess Bo").contains("[Bo] §aAl §dhas confessed their love to you! Do you accept?"));
        String accepted = run("Bo /love accept");
        assertTrue(accepted.contains("[Al] §aYou are now in a relationship with §eBo"));
        assertTrue(accepted.contains("[Cy] §4§l❤ §b§lBo §dis now in a relationship with §b§lAl §4§l❤"));
        // Each file is expected to point at the other, so a relationship is recorded on both
        // sides.
        assertEquals(Player.idOf("Bo").toString(), data("Al").getString("partner"));
        assertEquals(Player.idOf("Al").toString(), data("Bo").getString("partner"));
        // Accepting is expected to use up the confession, so a second accept finds nothing.
        assertEquals("[Bo] §cYou have no love confessions to accept.\n", run("Bo /love accept"));
    }

    @Test
    void confessThenDeny() {
        run("Al /love confess Bo");
        assertEquals("[Al] §4Bo §chas denied your love confession.\n", run("Bo /love deny"));
        assertEquals("none", data("Bo").getString("partner"));
        // refuse is expected to work as deny, and after the denial nothing is left to refuse.
        assertEquals("[Bo] §cYou have no love confessions to deny.\n", run("Bo /love refuse"));
    }

    @Test
    void breakupClearsBothRecords() {
        run("Al /love confess Bo", "Bo /love accept");
        String shown = run("Al /love breakup");
        assertTrue(shown.contains("[Al] §cYou have broken up with Bo.\n[Bo] §cAl has broken up with you.\n"));
        assertTrue(shown.contains("[Cy] §4§lAl §c§lhas broken up with §4§lBo"));
        assertEquals("none", data("Al").getString("partner"));
        assertEquals("none", data("Bo").getString("partner"));
    }

    @Test
    void breakupWithAnOfflinePartner() {
        // Bo quits after accepting, so the breakup has to clear Bo's record while Bo is offline.
        run("Al /love confess Bo", "Bo /love accept", "quit Bo");
        // With Bo offline, Bo gets no line, and the announcement reaches only Al and Cy.
        assertEquals("[Al] §cYou have broken up with Bo.\n[Al] §4§lAl §c§lhas broken up with §4§lBo\n"
                + "[Cy] §4§lAl §c§lhas broken up with §4§lBo\n", run("Al /love breakup"));
        assertEquals("none", data("Al").getString("partner"));
        assertEquals("none", data("Bo").getString("partner"));
    }

    @Test
    void confessionsThatAreRefused() {
        assertEquals("[Al] /love <confess <player>|accept|deny|refuse|breakup>\n", run("Al /love"));
        // confess with no name is expected to act like an unknown name rather than show the usage.
        assertEquals("[Al] §cThat player could not be found.\n", run("Al /love confess"));
        assertEquals("[Al] §cThat player could not be found.\n", run("Al /love confess Nobody"));
        assertEquals("[Al] §cSelf relationships are not enabled.\n", run("Al /love confess Al"));

        run("Al /love confess Bo");
        // A pending confession blocks a second confession to Bo and also blocks Bo from confessing
        // to someone else.
        assertEquals("[Cy] §cBo already has a pending love confession.\n", run("Cy /love confess Bo"));
        assertEquals("[Bo] §cYou already have a pending love confession! Please deny or accept it.\n", run("Bo /love confess Cy"));
        run("Bo /love accept");
        assertEquals("[Cy] §cBo is already in a relationship.\n", run("Cy /love confess Bo"));
        assertEquals("[Cy] §cYou are not in a relationship!\n", run("Cy /love breakup"));

        // Al, already with Bo, can still confess to Cy. The check comes at accept, which is
        // expected to leave both records as they were.
        run("Al /love confess Cy");
        assertEquals("[Cy] §cOne of you is already in a relationship.\n", run("Cy /love accept"));
        assertEquals("none", data("Cy").getString("partner"));
        assertEquals(Player.idOf("Bo").toString(), data("Al").getString("partner"));
    }
}

/*
 * Runs the plugin built in target/classes through StandInServer with a scripted list of joins and
 * commands, then checks the captured chat lines and the file data/save.txt. Each test first clears
 * the save data and sets the mc.version system property, and the ping and enop results depend on
 * that property. A script line starting with a player's name acts as that player, a line starting
 * with a slash comes from the console, and join and status add players and print their health and
 * food.
 */
package de.brivemex.MCPlugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Each test starts the legacy plugin in the stand-in server, version 1.12.2 unless it says. */
class LegacyPluginTest {

    /**
     * The pay and eco commands keep balances here as one "Name balance" line per player, in the
     * order the players were first written, as the assertions expect.
     */
    private static final Path SAVE = Path.of("data/save.txt");

    @BeforeEach
    void startWithoutData() throws IOException {
        System.setProperty("mc.version", "1.12.2");
        // The file must go before its folder, because deleteIfExists fails on a folder that is not
        // empty.
        Files.deleteIfExists(SAVE);
        Files.deleteIfExists(SAVE.getParent());
    }

    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The script lines are joined into one reader, and the output is decoded as UTF-8 so the §
        // colour codes compare intact.
        StandInServer.run(new File("target/classes"), new StringReader(String.join("\n", lines)),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Fails on the first text that the output does not show. */
    private static void assertShows(String out, String... texts) {
        for (String text : texts) {
            // The supplier builds the failure text only when the check fails.
            assertTrue(out.contains(text), () -> "missing: " + text + "\nin:\n" + out);
        }
    }

    @Test
    void enableCreatesTheDataFolderAndPicksThePingOfTheServerVersion() throws Exception {
        String out = run("join Steve ping=30", "Steve /ping", "Steve /eco Steve");
        assertTrue(Files.isDirectory(SAVE.getParent()));
        assertShows(out,
                "Ecnomy Plugin Quillon successfully enabled",
                "[Steve] §6Ping: §a30§6 ms",
                "[Steve] §6Eco of §aSteve§6: §a0§a $");

        // The same kind of script on 1.17.1 makes /ping show only its usage, and /enop sends the
        // gear as game commands.
        System.setProperty("mc.version", "1.17.1");
        out = run("join Steve ping=30", "Steve /ping", "Steve /enop");
        assertFalse(out.contains("Ping:"));
        assertShows(out,
                "[Steve] /ping [player]",
                "[game command] Steve: give @p diamond_sword");
    }

    @Test
    void joinIsBroadcast() throws Exception {
        assertTrue(run("join Steve").contains("[broadcast] §aPlayer §6Steve§a joined the game!"));
    }

    @Test
    void healRunsThroughTheSharedHealCommand() throws Exception {
        String out = run("join Steve op health=2 food=1", "join Alex health=3 food=4", "Alex /heal", "Steve /heal",
                "Steve /heal Alex", "Steve status", "Alex status");
        assertShows(out,
                "[Alex] §cYou are not allowed to do this!",
                "[Steve] §2You healed §6Alex",
                "[Steve] health 20.0, food 20",
                "[Alex] health 20.0, food 20");
    }

    @Test
    void payMovesBalancesInTheSaveFile() throws Exception {
        // "/pay al 5" reaches Alex because Bukkit.getPlayer matches a name prefix, ignoring case.
        // Steve ends at 300 - 100 = 200 and Alex at 100 + 5 = 105.
        String out = run("join Steve", "join Alex", "/pay Steve 300", "Steve /pay Alex 100", "/pay al 5");
        assertShows(out,
                "[Steve] §6You were paid §a300 §a$ §6by §aMagic§6!",
                "[Alex] §6You were paid §a100 §a$ §6by §aSteve§6!",
                "[Steve] §6You paid §aAlex §a100$ §6!");
        assertEquals(List.of("Steve 200", "Alex 105"), Files.readAllLines(SAVE));
    }

    @Test
    void payRefusesAndLeavesTheSaveFile() throws Exception {
        String out = run("join Steve", "join Alex", "/pay Steve 10", "Steve /pay Alex 11", "Steve /pay Steve 5",
                "Steve /pay Alex 0", "Steve /pay Nobody 5", "Steve /pay Alex");
        assertShows(out,
                "[Steve] §cYou do not have enough money!",
                "[Steve] §cYou cannot pay yourself any money!",
                "[Steve] §cYou cannot pay negative amounts!",
                "[Steve] §cPlayer §6Nobody§c cannot be found!",
                "[Steve] §cUsage: /pay [player] <amount>");
        // Only the console credit of 10 is saved. The overdraft of 11, the self payment, the zero
        // amount, the unknown name and the missing amount write nothing.
        assertEquals(List.of("Steve 10"), Files.readAllLines(SAVE));
    }

    @Test
    void ecoShowsAndSetsBalancesInTheSaveFile() throws Exception {
        // "Steve /eco ste 8" sets Steve through the prefix lookup, and Alex ends at 60 because the
        // later set overwrites 50.
        String out = run("join Steve op", "join Alex", "Steve /eco Alex 50", "Steve /eco Steve 7", "Steve /eco Alex 60",
                "Steve /eco Alex", "Alex /eco Alex", "Steve /eco ste 8");
        assertShows(out,
                "[Alex] §6Your eco has been set to §a50§a $ §6!",
                "[Steve] §6Eco of §aAlex§6 set to §a60§a $ §6!",
                "[Steve] §6Eco of §aAlex§6: §a60§a $",
                "[Alex] §6Eco of §aAlex§6: §a60§a $");
        // Alex comes first because his line was written first.
        assertEquals(List.of("Alex 60", "Steve 8"), Files.readAllLines(SAVE));
    }

    @Test
    void ecoRefusesOthersWithoutPermissionUnknownPlayersAndBadUsage() throws Exception {
        String out = run("join Steve op", "join Alex", "Alex /eco Steve", "Alex /eco Steve 5", "Steve /eco Nobody",
                "Steve /eco Nobody 5", "Steve /eco");
        // Alex is refused twice, once for viewing Steve and once for setting him. Nobody is
        // reported once for the view and once for the set.
        assertEquals(2, out.lines().filter("[Alex] §cYou do not have the permission to do that."::equals).count());
        assertEquals(2, out.lines().filter("[Steve] §cPlayer §6Nobody§c cannot be found!"::equals).count());
        assertTrue(out.contains("[Steve] §cUsage: /eco [player] <amount>"));
        // No balance was ever set or paid, so the save file is never created.
        assertFalse(Files.exists(SAVE));
    }

    @Test
    void pingWorksOnEveryServerVersionFrom18To116() throws Exception {
        for (String version : List.of("1.8.8", "1.9.4", "1.10.2", "1.11.2", "1.12.2", "1.13.2", "1.14.4", "1.15.2", "1.16.3")) {
            System.setProperty("mc.version", version);
            String out = run("join Steve ping=25", "join Alex ping=35", "Steve /ping", "Steve /ping Alex");
            assertTrue(out.contains("[Steve] §6Ping: §a25§6 ms"), version);
            assertTrue(out.contains("[Steve] §6Ping: §a35§6 ms"), version);
        }
        // 1.16.5 has no class of its own, so /ping shows its usage
        System.setProperty("mc.version", "1.16.5");
        String out = run("join Steve", "Steve /ping");
        // The usage must appear without an internal error.
        assertFalse(out.contains("internal error"));
        assertShows(out, "[Steve] /ping [player]");
    }

    @Test
    void pingIsColouredByItsBandAndRefusesUnknownPlayersAndTheConsole() throws Exception {
        // A ping of 100 still shows §e and 101 shows §c, so the band edge lies between them. The
        // console is refused, and two arguments get the usage hint.
        String out = run("join Steve ping=40", "join Alex ping=100", "join Bob ping=101", "Steve /ping", "Alex /ping",
                "Steve /ping Bob", "Steve /ping Nobody", "/ping", "Steve /ping a b");
        assertShows(out,
                "[Steve] §6Ping: §a40§6 ms",
                "[Alex] §6Ping: §e100§6 ms",
                "[Steve] §6Ping: §c101§6 ms",
                "[Steve] §cPlayer §6Nobody§c cannot be found!",
                "[console] This command can only be used by players!",
                "[Steve] §cUse §6/ping [player]§c or §6/ping§c instead!");
    }

    @Test
    void enopGivesTheOldGearOrHealsANamedPlayer() throws Exception {
        String out = run("join Steve", "join Alex health=1 food=1", "Steve /enop", "Steve /enop Alex", "Alex status", "/enop");
        // Steve's own /enop yields three give commands and four armor-slot commands, while /enop
        // Alex heals Alex instead.
        assertEquals(3, out.lines().filter(line -> line.startsWith("[game command] Steve: give @p ")).count());
        assertEquals(4, out.lines().filter(line -> line.startsWith("[game command] Steve: replaceitem entity @p slot.armor.")).count());
        assertShows(out,
                "[Alex] §eHealed!",
                "[Steve] §eYou healed §6Alex",
                "[Alex] health 20.0, food 20",
                "[console] This command is only usable by players!");
    }
}

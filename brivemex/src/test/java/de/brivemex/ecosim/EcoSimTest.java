/*
 * Runs the EcoSim plugin end to end through StandInServer: each test empties the plugin's data
 * folder, passes the compiled classes and a script of console lines, and checks the printed text.
 * A line starting with a player's name acts for that player and a bare command runs as the
 * console, as the "[console]" and "[Steve]" prefixes of the replies show. Tests that call run
 * twice see the files the first run wrote, which is how edited configs are checked.
 */
package de.brivemex.ecosim;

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
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** Each test starts the EcoSim plugin in the stand-in server and types console lines. */
class EcoSimTest {

    /**
     * A path relative to the working directory; the tests read the plugin's config.yml and
     * prices.yml from here.
     */
    private static final Path DATA = Path.of("plugins/EcoSim");

    @BeforeEach
    void startWithoutData() throws IOException {
        // Emptying the folder before each test makes every run a first start, so the defaults are
        // written afresh and no coins carry over between tests.
        if (Files.exists(DATA)) {
            try (Stream<Path> files = Files.walk(DATA)) {
                // Reverse order puts children before their folders, so each folder is already
                // empty when its own delete comes.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    /**
     * The lines are joined with newlines and read as input; output is captured as UTF-8 so the §
     * colour codes compare exactly.
     */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer.run(new File("target/classes"), new StringReader(String.join("\n", lines)),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static long count(String out, String text) {
        // Counts lines, not occurrences, so a text printed twice on one line counts once.
        return out.lines().filter(line -> line.contains(text)).count();
    }

    /** Fails on the first text that the output does not show. */
    private static void assertShows(String out, String... texts) {
        for (String text : texts) {
            // The supplier builds the message only on failure and adds the whole output for
            // context.
            assertTrue(out.contains(text), () -> "missing: " + text + "\nin:\n" + out);
        }
    }

    @Test
    void enableWritesTheDefaultsAndKeepsAnEditedConfig() throws Exception {
        // With no script lines the run only enables the plugin, which must still write both
        // default files.
        assertTrue(run().contains("EconomyPluginBrivemex successfully enabled"));
        String config = Files.readString(DATA.resolve("config.yml"));
        for (String command : new String[] {"eco", "heal", "pay", "bz", "enop", "ping"}) {
            assertTrue(config.contains(command + "Enabled: true"), command);
        }
        assertTrue(config.contains("currency: Coins"));
        assertTrue(Files.readString(DATA.resolve("prices.yml")).contains("DIAMOND: 200"));

        // The second run must keep the edited file, so the changed currency shows in Steve's
        // balance line.
        Files.writeString(DATA.resolve("config.yml"), config.replace("Coins", "Gems"));
        assertTrue(run("join Steve", "Steve /eco").contains("[Steve] §6Eco of §aSteve§6: §a0§a Gems"));
    }

    @Test
    void aDisabledCommandShowsOnlyItsUsage() throws Exception {
        run();
        Path config = DATA.resolve("config.yml");
        Files.writeString(config, Files.readString(config).replace("payEnabled: true", "payEnabled: false"));
        // Both the console and a player get only the usage line, while /eco still answers, so just
        // the pay command is switched off.
        String out = run("join Steve", "join Alex", "/pay Steve 10", "Steve /pay Alex 5", "Steve /eco");
        assertShows(out,
                "[console] /pay <player> <amount>",
                "[Steve] /pay <player> <amount>",
                "[Steve] §6Eco of §aSteve§6: §a0§a Coins");
    }

    @Test
    void joinIsBroadcastAndCoinsStartAtZeroOnce() throws Exception {
        // Steve joins twice and both joins are broadcast, but the second must not reset the 70
        // coins the console set.
        String out = run("join Steve", "Steve /eco", "/eco Steve 70", "join Steve", "Steve /eco");
        assertEquals(2, count(out, "[broadcast] §aPlayer §6Steve§a joined the game!"));
        assertShows(out,
                "[Steve] §6Eco of §aSteve§6: §a0§a Coins",
                "[Steve] §6Eco of §aSteve§6: §a70§a Coins");
    }

    @Test
    void ecoShowsAndSetsBalances() throws Exception {
        String out = run("join Steve op", "join Alex", "Steve /eco Alex 250", "Steve /eco Alex", "Alex /eco", "Alex /eco Alex");
        assertShows(out,
                "[Alex] §6Your eco has been set to §a250§a Coins§6!",
                "[Steve] §6Eco of §aAlex§6 set to §a250§a Coins§6!",
                "[Steve] §6Eco of §aAlex§6: §a250§a Coins");
        // Alex asks twice, as "/eco" and as "/eco Alex", so the same line is printed twice.
        assertEquals(2, count(out, "[Alex] §6Eco of §aAlex§6: §a250§a Coins"));
    }

    @Test
    void ecoRefusesOthersWithoutPermissionUnknownPlayersAndBadUsage() throws Exception {
        String out = run("join Steve op", "join Alex", "Alex /eco Steve", "Alex /eco Steve 5", "Steve /eco Nobody",
                "Steve /eco Nobody 5", "Steve /eco a b c", "Steve /eco");
        // Both the query and the set of Steve's balance are refused for Alex, giving two lines.
        assertEquals(2, count(out, "[Alex] §cYou do not have the permission to do that."));
        assertEquals(2, count(out, "[Steve] §cPlayer §6Nobody§c cannot be found!"));
        assertShows(out,
                "[Steve] §cUsage: /eco [player] <amount>",
                "[Steve] §6Eco of §aSteve§6: §a0§a Coins");
    }

    @Test
    void payMovesCoinsAndTheConsoleCredits() throws Exception {
        String out = run("join Steve", "join Alex", "/pay Steve 100", "Steve /pay Alex 40", "Steve /eco", "Alex /eco");
        // Steve gets 100 from the console, pays 40 and ends with 60, while Alex ends with 40.
        assertShows(out,
                "[console] §6You paid §aSteve §a100 Coins§6!",
                "[Steve] §6You were paid §a100 §a$§6!",
                "[Alex] §6You were paid §a40 §aCoins §6by §aSteve§6!",
                "[Steve] §6You paid §aAlex §a40 Coins§6!",
                "[Steve] §6Eco of §aSteve§6: §a60§a Coins",
                "[Alex] §6Eco of §aAlex§6: §a40§a Coins");
    }

    @Test
    void payRefusesAndMovesNothing() throws Exception {
        // Steve holds 10 and tries more than that, himself, zero, an unknown player, a missing
        // amount and a non-number; balances must stay at 10 and 0.
        String out = run("join Steve", "join Alex", "/pay Steve 10", "Steve /pay Alex 11", "Steve /pay Steve 5",
                "Steve /pay Alex 0", "Steve /pay Nobody 5", "Steve /pay Alex", "Steve /pay Alex abc", "Steve /eco", "Alex /eco");
        assertShows(out,
                "[Steve] §cYou do not have enough money!",
                "[Steve] §cYou cannot pay yourself any money!",
                "[Steve] §cYou cannot pay negative amounts!",
                "[Steve] §cPlayer §6Nobody§c cannot be found!",
                "[Steve] §cUsage: /pay <player> <amount>",
                "[Steve] §6Eco of §aSteve§6: §a10§a Coins",
                "[Alex] §6Eco of §aAlex§6: §a0§a Coins");
        // No line may report an internal error, so even "abc" as an amount has to be handled by
        // the command.
        assertFalse(out.contains("internal error"));
    }

    @Test
    void healNeedsThePermissionAndFillsHealthAndFood() throws Exception {
        // Alex's first status proves the refused /heal changed nothing; the console's /heal
        // without a name is refused as not a player.
        String out = run("join Steve op health=4 food=3", "join Alex health=5 food=6", "Alex /heal", "Alex status",
                "Steve /heal", "Steve /heal Alex", "Steve /heal Nobody", "/heal", "Steve status", "Alex status");
        assertShows(out,
                "[Alex] §cYou are not allowed to do this!",
                "[Alex] health 5.0, food 6",
                "[Steve] §2Healed!",
                "[Steve] §2You healed §6Alex",
                "[Alex] §2Healed!",
                "[Steve] §cPlayer §6Nobody§c cannot be found!",
                "[console] This command can only be used by players!",
                "[Steve] health 20.0, food 20",
                "[Alex] health 20.0, food 20");
    }

    @Test
    void pingIsColouredByItsBand() throws Exception {
        // 40 shows green, 100 yellow and 101 red, which pins 100 as the top of the yellow band.
        String out = run("join Steve ping=40", "join Alex ping=100", "join Bob ping=101", "Steve /ping", "Steve /ping Alex",
                "Steve /ping Bob", "Steve /ping Nobody", "/ping", "Steve /ping a b");
        assertShows(out,
                "[Steve] §6Ping: §a40§6 ms",
                "[Steve] §6Ping: §e100§6 ms",
                "[Steve] §6Ping: §c101§6 ms",
                "[Steve] §cPlayer §6Nobody§c cannot be found!",
                "[console] This command can only be used by players!",
                "[Steve] §cUse §6/ping [player]§c or §6/ping§c instead!");
    }

    @Test
    void enopRunsTheSevenGameCommandsForTheSenderOrANamedPlayer() throws Exception {
        String out = run("join Steve", "join Alex", "Steve /enop", "/enop Alex", "/enop", "Steve /enop Nobody");
        // Three give lines and four armour lines make the seven commands: without a name they
        // target @p for the sender, with a name the console runs them for that player.
        assertEquals(3, count(out, "[game command] Steve: give @p "));
        assertEquals(4, count(out, "[game command] Steve: replaceitem entity @p armor."));
        assertEquals(3, count(out, "[game command] CONSOLE: give Alex "));
        assertEquals(4, count(out, "[game command] CONSOLE: replaceitem entity Alex armor."));
        assertShows(out,
                "[console] §cUse §6/enop [player]§c instead!",
                "[Steve] §cPlayer §6Nobody§c cannot be found!");
    }

    @Test
    void bazaarShowsTheGoodsInFileOrderPageByPage() throws Exception {
        // Splitting on the opening line gives the text before the first screen plus one piece per
        // screen: the first page, the page after the arrow in slot 53, and the page after the
        // arrow in slot 45.
        String[] screens = run("join Steve", "Steve /bz", "Steve click 53", "Steve click 45").split("screen \"Bazaar\" opened");
        assertEquals(4, screens.length);
        // The asserted slots 10, 16, 19 and 43 show goods filling the inner seven columns row by
        // row, 28 to a page, in the order of prices.yml.
        assertShows(screens[1],
                "slot 4: BARRIER x1 name=§cClose",
                "slot 10: COBBLESTONE x1",
                "slot 16: OAK_LOG x1",
                "slot 19: SPRUCE_LOG x1",
                "slot 43: FEATHER x1",
                "slot 45: ARROW x1 name=§aPage -1",
                "slot 49: HOPPER x1 name=§aSell Item",
                "slot 53: ARROW x1 name=§aPage 1");
        assertShows(screens[2],
                "slot 10: LEATHER x1",
                "slot 14: NETHERITE_INGOT x1");
        // The second page holds five goods in slots 10 to 14, so nothing appears from slot 15 on.
        assertFalse(screens[2].contains("slot 15:"));
        assertTrue(screens[3].contains("slot 10: COBBLESTONE x1"));
    }

    @Test
    void tradingOptionsBuyOnlyWhatTheBalanceCovers() throws Exception {
        // Steve has 100: slot 21 buys five ingots for 100, slot 20 then finds one ingot
        // unaffordable, slot 49 returns to the bazaar, slot 22 reopens the options and slot 4
        // closes them.
        String out = run("join Steve op", "/eco Steve 100", "Steve /bz", "Steve click 22", "Steve click 21", "Steve click 20",
                "Steve click 49", "Steve click 22", "Steve click 4", "Steve status", "Steve /eco");
        String options = out.split("screen \"Bazaar Trading Options\" opened")[1];
        assertShows(options, "slot 20: IRON_INGOT x1", "slot 21: IRON_INGOT x5", "slot 22: IRON_INGOT x10",
                "slot 23: IRON_INGOT x32", "slot 24: IRON_INGOT x64");
        assertEquals(2, count(out, "screen \"Bazaar\" opened"));
        // The closed line followed directly by the status line shows the close came from the
        // barrier, and the ingots in slot 0 are listed without lore.
        assertShows(out,
                "[Steve] §aYou bought §fIron ingot§8 x5§a for §6100 Coins§a!",
                "[Steve] §cYou cannot afford that!",
                "[Steve] screen \"Bazaar Trading Options\" closed\n[Steve] health",
                "  slot 0: IRON_INGOT x5\n",
                "[Steve] §6Eco of §aSteve§6: §a0§a Coins");
    }

    @Test
    void tradingOptionsChargeOnlyForWhatFitsIntoTheInventory() throws Exception {
        // 2304 dirt is 36 stacks of 64 filling every storage slot, so buying five ingots places
        // none and the balance stays at 100.
        String out = run("join Steve op", "/eco Steve 100", "Steve item DIRT 2304", "Steve /bz", "Steve click 22",
                "Steve click 21", "Steve /eco");
        assertShows(out, "[Steve] §6Eco of §aSteve§6: §a100§a Coins");
    }

    @Test
    void bazaarSellsStacksFromThePlayersInventory() throws Exception {
        // Raw slots 81 to 83 are hotbar slots 0 to 2 below the 54-slot screen; the diamonds sell
        // at 100 each, while obsidian and the arrow have no sell price and stay.
        String out = run("join Steve", "Steve item DIAMOND 3", "Steve item OBSIDIAN 2", "Steve item ARROW 1", "Steve /bz",
                "Steve click 81", "Steve click 82", "Steve click 83", "Steve close", "Steve status", "Steve /eco");
        assertShows(out,
                "[Steve] §aYou sold §fDiamond§8 x3§a for §6300 Coins§a!",
                "  slot 1: OBSIDIAN x2\n",
                "[Steve] §6Eco of §aSteve§6: §a300§a Coins");
        assertFalse(out.contains("  slot 0: DIAMOND"));
        assertEquals(2, count(out, "[Steve] §cYou cannot sell this item!"));
    }

    @Test
    void priceLoreShowsOnlyWhileABazaarScreenIsOpen() throws Exception {
        // While the screen is open, the screen's diamond shows the buy price 200 and the player's
        // two diamonds the sell total of 2 × 100.
        String out = run("join Steve", "Steve item DIAMOND 2", "Steve item OBSIDIAN 1", "Steve /bz", "Steve status",
                "Steve close", "Steve item DIAMOND 1", "Steve status");
        assertShows(out,
                "  slot 28: DIAMOND x1 lore=[§6200 Coins]",
                "  slot 0: DIAMOND x2 lore=[§6200 Coins]",
                "  slot 1: OBSIDIAN x1\n",
                "  slot 0: DIAMOND x3\n");
        // After closing the lore is gone, so a new diamond stacks onto slot 0 as x3 instead of
        // landing in slot 2.
        assertFalse(out.contains("  slot 2: DIAMOND"));
    }
}

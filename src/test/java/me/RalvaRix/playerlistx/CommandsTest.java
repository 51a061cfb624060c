/*
 * Drives the stub server as its console would, joining five players with groups and permissions
 * and vanishing two, then checks the exact text that list and plxreload send back. All tests share
 * one server and one captured output stream, so each command goes through run, which clears the
 * buffer first. The reload test edits the shared config and then restores it, since the list tests
 * expect its original separator.
 */
package me.RalvaRix.playerlistx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandsTest {

    @ClassRule
    public static TemporaryFolder plugins = new TemporaryFolder();
    static ByteArrayOutputStream out = new ByteArrayOutputStream();
    static Server server;

    @BeforeClass
    public static void start() throws Exception {
        server = new Server(plugins.getRoot(), new PrintStream(out, true, "UTF-8"));
        // Bob is the only player given plx.use, and vanishing Eve and Dan hides them from every
        // other player, so Bob's list counts 3 of the 5.
        for (String line : new String[] {"join Vic vip", "join Bob default plx.use", "join Amy admin",
                "join Eve admin", "join Dan mod", "vanish Eve", "vanish Dan"}) {
            server.run(line);
        }
    }

    static String run(String line) throws Exception {
        out.reset();
        server.run(line);
        return out.toString("UTF-8");
    }

    @Test
    public void listFromConsoleShowsGroupsInPlacementOrderAndVanishedPlayers() throws Exception {
        // The console sees all five, vanished ones marked; the groups come out admin, mod,
        // default, vip, not in join order, where vip joined first.
        assertEquals("§6There are §c5§6 of §c20§6 players online:\n \n§6admin§f: §7Amy§f, §7§7[HIDDEN]§7Eve\n"
                + "§6mod§f: §7§7[HIDDEN]§7Dan\n§6default§f: §7Bob\n§6vip§f: §7Vic\n\n", run("list"));
    }

    @Test
    public void listFromPlayerLeavesOutPlayersHiddenFromHim() throws Exception {
        assertEquals("[Bob] §6There are §c3§6 of §c20§6 players online:\n \n§6admin§f: §7Amy\n"
                + "§6default§f: §7Bob\n§6vip§f: §7Vic\n\n", run("as Bob list"));
    }

    @Test
    public void commandsWithoutPermissionAnswerTheirMessages() throws Exception {
        assertEquals("[Vic] §cYou do not have permission to list the players.\n", run("as Vic list"));
        assertEquals("[Vic] §cYou do not have permission to reload the config.\n", run("as Vic plxreload"));
    }

    @Test
    public void reloadReadsTheEditedConfig() throws Exception {
        Path config = plugins.getRoot().toPath().resolve("PlayerListX/config.yml");
        byte[] original = Files.readAllBytes(config);
        // Replacing the separator in the file's text makes a real reread show "Amy | " after the
        // reload.
        Files.write(config, new String(original).replace("&f, ", " | ").getBytes());
        assertEquals("§e[xxPlayerListX] Config has been reloaded\n", run("plxreload"));
        assertTrue(run("list").contains("Amy | "));
        Files.write(config, original);
        run("plxreload");
    }
}

package me.david.broke;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ListenersTest extends PluginTest {

    @Test
    void joinStoresTheNamesAndStaffJoinQuietly() {
        run("join Steve staffchat.use", "join Bob staffchat.use", "join Alex");
        assertEquals("Alex", stored("Alex", "name"));
        assertEquals("Alex", stored("Alex", "displayname"));
        // Staff with staffchat.use get a notice instead of the public line, and Steve also sees
        // his own join.
        assertEquals(Arrays.asList("§3[S] Steve§b joined.", "§3[S] Bob§b joined."), seen("Steve"));
        assertEquals(Collections.singletonList("§eAlex joined the server."), seen("broadcast"));
    }

    @Test
    void quitTellsTheStaffOrEveryone() {
        run("join Steve staffchat.use", "join Bob staffchat.use", "join Alex", "quit Bob", "quit Alex");
        assertEquals("§3[S] Bob§b left.", last("Steve"));
        assertEquals(Arrays.asList("§eAlex joined the server.", "§eAlex left the server."), seen("broadcast"));
    }

    @Test
    void joinAndRespawnLandAtTheSetSpawn() {
        run("join Alex", "respawn Alex");
        assertEquals("at world 0.5 64.0 0.5 0.0 0.0", last("Alex"));

        String spawn = "at world -3.5 64.0 2.5 90.0 0.0";
        // Alex rejoins so the join listener runs again after the spawn is set.
        run("join Steve *", "move Steve world -3.7 64 2.2 90 0", "chat Steve /setspawn", "quit Alex", "join Alex");
        assertEquals(spawn, last("Alex"));
        run("move Alex world 9 9 9 0 0", "respawn Alex");
        assertEquals(spawn, last("Alex"));
    }
}

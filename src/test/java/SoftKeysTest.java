/*
 * Checks that the game loop stops and resumes under the pause key -20, under the menu key -21 with
 * its Play and Restart commands, and under the host's pauseApp and startApp.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SoftKeysTest {
    /** Whether the game loop ticks: the level's frame counter moves within a third of a second. */
    static boolean ticking() throws Exception {
        Object level = Emu.get("GameCanvas", "level");
        // frameCounter and currentRow are combined into one value, so progress in either one
        // counts as the loop ticking.
        int before = Emu.num(level, "frameCounter") + 100 * Emu.num(level, "currentRow");
        Thread.sleep(300);
        return before != Emu.num(level, "frameCounter") + 100 * Emu.num(level, "currentRow");
    }

    @Test
    public void pauseKeyMenuKeyPlayAndRestart() throws Exception {
        Emu.play();
        assertTrue(ticking());
        Emu.pause();
        assertFalse(ticking());
        Emu.key(-20);
        assertTrue(ticking());

        Object board = Emu.get("GameCanvas", "board");
        Emu.key(-21);
        assertTrue(Emu.waitFor(() -> Emu.command("Restart") != null));
        // The score is set to 5 while the menu is up: Play must keep it, and Restart must bring it
        // back to 0.
        Emu.set(board, "score", 5);
        Emu.press("Play");
        assertTrue(ticking());
        assertEquals(5, Emu.num(board, "score"));
        Emu.key(-21);
        Emu.press("Restart");
        assertTrue(ticking());
        assertEquals(0, Emu.num(board, "score"));
    }

    @Test
    public void hostPauseStopsTicksAndStartAppResumes() throws Exception {
        Emu.play();
        MIDletBridge.getMIDletAccess().pauseApp();
        Thread.sleep(100);
        assertFalse(ticking());
        MIDletBridge.getMIDletAccess().startApp();
        assertTrue(ticking());

        Emu.key(-21);
        assertTrue(Emu.waitFor(() -> Emu.command("Restart") != null));
        // With the menu up, a host pause followed by a resume must leave the loop stopped instead
        // of starting it behind the menu.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertFalse(ticking());
    }
}

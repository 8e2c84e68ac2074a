/*
 * Plays three games to their end and checks the screens that follow. A qualifying score brings the
 * High Scores name form, whose Save stores the entry and shows it. A second qualifying score is
 * skipped after a confirm and leaves the store unchanged. A low score set against a filled table
 * brings the Game Over form, which lists the table.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class GameOverTest {
    static Object menu;

    /** Ends the running game with this score: the last life goes while paused. */
    static void gameOver(int score) throws Exception {
        // Score and lives are set while the loop is paused, and the pause key -20 then resumes
        // play with no lives left; the wait passes on the first Form shown that is not the menu.
        Emu.pause();
        Object board = Emu.get("GameCanvas", "board");
        Emu.set(board, "score", score);
        Emu.set(board, "lives", 0);
        Emu.key(-20);
        assertTrue(Emu.waitFor(() -> Emu.current() instanceof Form && Emu.current() != menu));
    }

    static String text(int item) {
        return ((StringItem) ((Form) Emu.current()).get(item)).getText();
    }

    @Test
    public void nameFormSaveSkipAndGameOverTable() throws Exception {
        Emu.play();
        menu = Emu.get("Game", "menuScreen");
        // Key -21 brings up the menu, and Play there returns to the running game.
        Emu.key(-21);
        Emu.press("Play");
        gameOver(50);
        assertEquals("High Scores", Emu.title());
        ((TextField) ((Form) Emu.current()).get(1)).setString("ann");
        Emu.press("Save");
        assertEquals("1. ann ... 50\n", text(0));
        RecordStore rs = RecordStore.openRecordStore("TOPSCORE", false);
        assertEquals("ann=50", new String(rs.getRecord(1)));
        Emu.press("OK");
        assertTrue(Emu.waitFor(() -> Emu.current() == menu));

        Emu.press("Play");
        // Play after a game over starts anew with three lives.
        assertEquals(3, Emu.num(Emu.get("GameCanvas", "board"), "lives"));
        gameOver(30);
        // The first Skip asks for confirmation, and "No " leads back to Skip; the second Skip is
        // confirmed with Yes, which goes to the menu without saving, so the store still holds one
        // record.
        Emu.press("Skip");
        Emu.press("No ");
        Emu.press("Skip");
        Emu.press("Yes");
        assertTrue(Emu.waitFor(() -> Emu.current() == menu));
        assertEquals(1, rs.getNumRecords());

        // Four entries of 40 join ann's 50, so a score of 10 no longer qualifies and the Game Over
        // form lists the table instead.
        for (int n = 0; n < 4; n++) {
            Emu.call("HighScores", "add", "bob", 40);
        }
        Emu.press("Play");
        gameOver(10);
        assertEquals("Game Over", Emu.title());
        assertEquals("Score: 10\n\r", text(0));
        assertTrue(text(1).startsWith("1. ann ... 50\n2. bob ... 40"));
    }
}

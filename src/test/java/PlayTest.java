/*
 * Starts a game and checks level one's name, a zero score and three lives, then waits for the
 * first sprite to have type 21 and to have risen above y 100, with the level past its second row.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class PlayTest {
    @Test
    public void playStartsLevelOneAndItsRowsRise() throws Exception {
        Emu.play();
        Object board = Emu.get("GameCanvas", "board");
        assertEquals(1, Emu.num("Level", "levelIndex"));
        assertEquals("Val Thorens", Emu.get(Emu.get("GameCanvas", "level"), "levelName"));
        assertEquals(0, Emu.num(board, "score"));
        assertEquals(3, Emu.num(board, "lives"));
        assertTrue(Emu.waitFor(() -> {
            Vector sprites = (Vector) Emu.get("SpriteManager", "sprites");
            return sprites.size() > 0 && Emu.num(sprites.elementAt(0), "type") == 21 && Emu.num(sprites.elementAt(0), "y") < 100;
        }));
        assertTrue(Emu.num(Emu.get("GameCanvas", "level"), "currentRow") > 1);
    }
}

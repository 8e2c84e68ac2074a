/*
 * Pauses the game, clears all sprites and moves the level to its last row, then alternates
 * Level.update with single ticks until the level is marked dirty, expecting level two to load on
 * resume with the score kept.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class LevelChangeTest {
    @Test
    public void finishBannerLoadsLevelTwoAndKeepsScore() throws Exception {
        Emu.play();
        Emu.pause();
        Object level = Emu.get("GameCanvas", "level");
        Emu.call("SpriteManager", "clear");
        Emu.set(level, "currentRow", Emu.num(level, "rows") - 1);
        // The 200-step limit lets a level that never finishes fail on the assertion below instead
        // of hanging.
        for (int n = 0; n < 200 && !((Boolean) Emu.get(level, "dirty")); n++) {
            Emu.call(level, "update");
            Emu.tick(1);
        }
        assertEquals(2, Emu.num("Level", "levelIndex"));
        int score = Emu.num(Emu.get("GameCanvas", "board"), "score");
        Emu.key(-20);
        assertTrue(Emu.waitFor(() -> !((Boolean) Emu.get(level, "dirty"))));
        assertEquals("Kranjska gora", Emu.get(level, "levelName"));
        assertEquals(0, Emu.num(level, "currentRow"));
        assertEquals(score, Emu.num(Emu.get("GameCanvas", "board"), "score"));
    }
}

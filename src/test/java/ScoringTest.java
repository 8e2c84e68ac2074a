/*
 * Before each test the sprites are cleared, the board is reset, the score is set to zero and no
 * action is held. Actors are then spawned by id and lane, and Emu.tick steps the loop, so only
 * what the test spawned moves while the game thread stays paused.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The per-tick rules, on actors that SpriteManager.spawn makes while the game is paused. */
public class ScoringTest {
    static Object board;

    @BeforeClass
    public static void startPaused() throws Exception {
        Emu.play();
        Emu.pause();
        board = Emu.get("GameCanvas", "board");
    }

    @Before
    public void freshBoard() throws Exception {
        Emu.call("SpriteManager", "clear");
        Emu.call(board, "reset", true);
        Emu.set(board, "score", 0);
        Emu.set("GameCanvas", "action", 0);
    }

    static void spawn(int id, int lane) throws Exception {
        Emu.call("SpriteManager", "spawn", id, lane);
    }

    static int score() throws Exception {
        return Emu.num(board, "score");
    }

    @Test
    public void gatePassedGivesTwoMissedTakesOneAndAHit() throws Exception {
        // Id 17 in lane 4 must add 2 with no slide; id 18 in lane 0 must then take one point back,
        // count one slide and show the warning.
        spawn(17, 4);
        Emu.tick(60);
        assertEquals(2, score());
        assertEquals(0, Emu.num(board, "slideCount"));
        spawn(18, 0);
        Emu.tick(60);
        assertEquals(1, score());
        assertEquals(1, Emu.num(board, "slideCount"));
        assertEquals(Boolean.TRUE, Emu.get("GameCanvas", "warningVisible"));
    }

    @Test
    public void fourthHitEndsTheGame() throws Exception {
        for (int n = 0; n < 3; n++) {
            spawn(17, 0);
        }
        // Three spawned together still leave three lives, while one more alone drops lives to 0.
        Emu.tick(60);
        assertEquals(3, Emu.num(board, "lives"));
        spawn(17, 0);
        Emu.tick(60);
        assertEquals(0, Emu.num(board, "lives"));
    }

    @Test
    public void goodieCountsOnlyWhileDucking() throws Exception {
        spawn(11, 5);
        Emu.tick(60);
        assertEquals(0, score());
        // DOWN stays held through all 60 ticks, because Emu.tick calls handleInput while action is
        // nonzero and freshBoard clears it only before each test.
        Emu.set("GameCanvas", "action", Canvas.DOWN);
        spawn(12, 5);
        Emu.tick(60);
        assertEquals(1, score());
    }

    static void jump(int mogul) throws Exception {
        spawn(mogul, 4);
        // Ticks one at a time until animState reaches 21, for at most 60 ticks, then presses UP
        // once and clears it so that later ticks do not repeat the input, and allows 20 ticks for
        // the landing.
        for (int n = 0; n < 60 && Emu.num(board, "animState") < 21; n++) {
            Emu.tick(1);
        }
        Emu.set("GameCanvas", "action", Canvas.UP);
        Emu.call(board, "handleInput");
        Emu.set("GameCanvas", "action", 0);
        Emu.tick(20);
    }

    @Test
    public void moguleJumpLandsForOneOrThree() throws Exception {
        jump(6);
        assertEquals(1, score());
        // Only the sprites are cleared between jumps, not the score, so the second jump's 3 points
        // bring the total from 1 to 4.
        Emu.call("SpriteManager", "clear");
        jump(8);
        assertEquals(4, score());
    }

    @Test
    public void treeCrashFallsAndTakesOneLife() throws Exception {
        spawn(0, 4);
        // The loop stops on the tick that costs a life, so the fall state read there must lie
        // between 13 and 20; 30 more ticks end it below 4 with two lives left.
        for (int n = 0; n < 60 && Emu.num(board, "lives") == 3; n++) {
            Emu.tick(1);
        }
        int fall = Emu.num(board, "animState");
        assertTrue(fall >= 13 && fall <= 20);
        Emu.tick(30);
        assertEquals(2, Emu.num(board, "lives"));
        assertTrue(Emu.num(board, "animState") < 4);
    }
}

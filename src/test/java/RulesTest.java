/*
 * Calls HighScores and ScoreStore directly, with the emulator started once so that their record
 * stores work.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** HighScores, ScoreComparator and ScoreStore on the host's record stores. */
public class RulesTest {
    @BeforeClass
    public static void host() {
        Emu.start();
    }

    @Before
    public void emptyTable() throws Exception {
        // Each test starts with an empty table: the store is deleted, ignoring the error if it is
        // absent, then reopened with five slots.
        try {
            RecordStore.deleteRecordStore("TOPSCORE");
        } catch (Exception e) {
        }
        HighScores.open("TOPSCORE", 5, (byte) 2);
    }

    static void add(int... scores) {
        for (int score : scores) {
            HighScores.add("p" + score, score);
        }
    }

    @Test
    public void qualifiesWithRoomWhenBetterOrTied() {
        assertTrue(HighScores.qualifies(1));
        // With five entries the table is full, so 9 falls below the last entry of 10, while 10
        // ties it and 25 beats it.
        add(50, 40, 30, 20, 10);
        assertFalse(HighScores.qualifies(9));
        assertTrue(HighScores.qualifies(10));
        assertTrue(HighScores.qualifies(25));
    }

    @Test
    public void addsKeepOrderAndSixthDropsTheLast() throws Exception {
        add(20, 50, 10, 40, 30);
        assertEquals("[p50=50, p40=40, p30=30, p20=20, p10=10]", HighScores.entries.toString());
        // 35 is placed between 40 and 30 and pushes 10 off the end; reopening then reads the same
        // five entries back from the store.
        add(35);
        assertEquals("[p50=50, p40=40, p35=35, p30=30, p20=20]", HighScores.entries.toString());
        HighScores.open("TOPSCORE", 5, (byte) 2);
        assertEquals("[p50=50, p40=40, p35=35, p30=30, p20=20]", HighScores.entries.toString());
    }

    @Test
    public void scoreStoreDefaultsAndReadsBackSaves() {
        // A new store named "rules" starts with score 100 and not accepted; after two saves a new
        // instance reads 8, so the second save replaces the first.
        ScoreStore store = new ScoreStore("rules");
        assertEquals(100, store.score);
        assertFalse(store.accepted);
        store.score = 7;
        store.accepted = true;
        store.save();
        store.score = 8;
        store.save();
        store = new ScoreStore("rules");
        assertEquals(8, store.score);
        assertTrue(store.accepted);
    }
}

/*
 * Seeds the store baza1 with a one-byte record and a start time 31 days back, then presses YES and
 * expects an Error form with the expired message that stays for four seconds, no menu, and the
 * first record unchanged.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class TrialTest {
    @Test
    public void startOverThirtyDaysAgoShowsExpiredAndNoMenu() throws Exception {
        Emu.start();
        RecordStore rs = RecordStore.openRecordStore("baza1", true);
        rs.addRecord(new byte[] {0}, 0, 1);
        long start = System.currentTimeMillis() - 31 * 86400000L;
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            // The long start time is written low byte first, as eight bytes.
            b[i] = (byte) (start >> (8 * i));
        }
        rs.addRecord(b, 0, 8);
        rs.closeRecordStore();
        // YES is pressed on another thread, so the wait for the Error screen runs on the test
        // thread without depending on the press returning.
        new Thread(() -> {
            try {
                Emu.press("YES");
            } catch (Exception e) {
            }
        }).start();
        assertTrue(Emu.waitFor(() -> "Error".equals(Emu.title())));
        String expired = ((String[]) Emu.get("Strings", "strings"))[Emu.num("Strings", "expiredMessage")];
        assertEquals(expired, ((StringItem) ((Form) Emu.current()).get(0)).getText());
        Thread.sleep(4000);
        assertEquals("Error", Emu.title());
        assertNull(Emu.get("Game", "menuScreen"));
        assertEquals(1, RecordStore.openRecordStore("baza1", false).getRecord(1)[0]);
    }
}

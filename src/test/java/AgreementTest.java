/*
 * Drives the opening agreement screen in the headless emulator: YES must store acceptance and
 * reach the menu, a host pause and resume while it shows must not stop YES from working, and NO
 * must end the MIDlet.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class AgreementTest {
    @Test
    public void yesSavesAcceptanceAndShowsMenuAfterIntro() throws Exception {
        Emu.start();
        Emu.press("YES");
        assertTrue(Emu.waitFor(() -> Emu.current() == Emu.get("Game", "gameCanvas")));
        assertTrue(Emu.waitFor(() -> Emu.command("Play") != null));
        // Opening with create set to false needs the store to exist already once YES is handled;
        // the first int of record 1 is read and dropped to reach the boolean that follows it.
        RecordStore rs = RecordStore.openRecordStore("License Agreement", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        in.readInt();
        assertTrue(in.readBoolean());
    }

    @Test
    public void hostPauseAndResumeWhileTheAgreementShows() throws Exception {
        Emu.start();
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Emu.press("YES");
        assertTrue(Emu.waitFor(() -> Emu.command("Play") != null));
    }

    @Test
    public void noEndsTheMidlet() throws Exception {
        Emu.start();
        Class<?> game = Emu.type("Game");
        Emu.press("NO");
        // The game class captured before NO must no longer be the current MIDlet's class, and
        // after half a second the game's static menu screen must be null.
        assertNotSame(game, MIDletBridge.getCurrentMIDlet().getClass());
        Thread.sleep(500);
        assertNull(Emu.get(game, "menuScreen"));
    }
}

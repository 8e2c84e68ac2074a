import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet Game in MicroEmulator's headless host with the phone profile and reaches the
 * game's classes, which the emulator's own class loader loads, by reflection.
 */
public class Emu {
    public static void start() {
        Headless.main(new String[] {"--device", "phone/device.xml", "Game"});
    }

    /** Starts a first run, accepts the agreement and presses Play. */
    public static void play() throws Exception {
        start();
        press("YES");
        press("Play");
        // The game canvas being current marks the end of the first-run screens.
        waitFor(() -> current() == get("Game", "gameCanvas"));
    }

    /** Pauses with the game's own key and waits for the running tick to end. */
    public static void pause() throws Exception {
        key(-20);
        // State is read or written only after a tick that was already running has finished.
        Thread.sleep(300);
    }

    /** One tick of the game loop without Level.update, as GameThread runs it. */
    public static void tick(int times) throws Exception {
        Object board = get("GameCanvas", "board");
        for (int i = 0; i < times; i++) {
            // This mirrors the game loop's order. Sprites move unless the board is in state 13,
            // then the board animates, and input is handled only while an action is held.
            if (num(board, "animState") != 13) {
                call("SpriteManager", "updateAll");
            }
            call(board, "updateAnimation");
            if (num("GameCanvas", "action") != 0) {
                call(board, "handleInput");
            }
        }
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    public static String title() {
        Displayable d = current();
        return d == null ? null : d.getTitle();
    }

    /** Waits for a command with this label on the shown screen and presses it. */
    public static void press(String label) throws Exception {
        final Command[] found = new Command[1];
        // The assignment inside the check keeps the command it found. If ten seconds pass without
        // one, the error names the screen that was showing.
        waitFor(() -> (found[0] = command(label)) != null);
        if (found[0] == null) {
            throw new AssertionError("no command " + label + " on " + title());
        }
        display().commandAction(found[0], current());
    }

    public static Command command(String label) {
        // While the screen is switching there is no UI yet, so the lookup gives null and waitFor
        // keeps polling.
        if (display().getCurrentUI() == null) {
            return null;
        }
        for (Object o : display().getCurrentUI().getCommandsUI()) {
            Command c = ((CommandUI) o).getCommand();
            if (c.getLabel().equals(label)) {
                return c;
            }
        }
        return null;
    }

    public static void key(int code) throws Exception {
        display().keyPressed(code);
        // The key is released so it is not left held, and the short sleep lets the game thread
        // react.
        display().keyReleased(code);
        Thread.sleep(100);
    }

    public static Class<?> type(String name) throws Exception {
        // The game's classes have to come from the MIDlet's own class loader. The same name loaded
        // by the test's loader would be a separate class with separate statics.
        return Class.forName(name, true, MIDletBridge.getCurrentMIDlet().getClass().getClassLoader());
    }

    private static boolean isStatic(Object target) {
        return target instanceof String || target instanceof Class;
    }

    private static Class<?> owner(Object target) throws Exception {
        return target instanceof String ? type((String) target) : isStatic(target) ? (Class<?>) target : target.getClass();
    }

    private static Field field(Object target, String name) throws Exception {
        // getField finds only public fields, including inherited ones.
        return owner(target).getField(name);
    }

    /** A field of an object, or a static field when the target is a class or its name. */
    public static Object get(Object target, String name) throws Exception {
        return field(target, name).get(isStatic(target) ? null : target);
    }

    public static int num(Object target, String name) throws Exception {
        return ((Integer) get(target, name)).intValue();
    }

    public static void set(Object target, String name, Object value) throws Exception {
        field(target, name).set(isStatic(target) ? null : target, value);
    }

    /** Calls a method by name, of an object or static when the target is a class or its name. */
    public static Object call(Object target, String name, Object... args) throws Exception {
        // Methods are matched by name and argument count only, and the first overload found wins.
        // Primitive arguments are boxed here and unboxed by invoke.
        for (Method m : owner(target).getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                return m.invoke(isStatic(target) ? null : target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public interface Check {
        boolean met() throws Exception;
    }

    /** Waits up to ten seconds for the check to hold. */
    public static boolean waitFor(Check check) throws Exception {
        // 200 tries with 50 ms between them make the ten seconds. The result is false rather than
        // an exception, so callers have to assert it.
        for (int i = 0; i < 200; i++) {
            if (check.met()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}

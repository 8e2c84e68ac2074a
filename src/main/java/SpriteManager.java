/*
 * Keeps every active actor in one shared list. Level.update calls removeDead and then spawn for
 * each non-empty tile of a new row. The game loop calls updateAll each frame to move visible
 * actors and test them against the board, and renderAll draws them. The static current field only
 * holds the element being visited in the loops.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class SpriteManager {
    public static Vector sprites = new Vector(10);
    public static Actor current;
    /**
     * Set when tile id 22 is spawned; Level.update reads its position to decide when the level
     * ends.
     */
    public static Actor finishLine;

    /**
     * Maps a tile id to an actor, and several ids share one kind. Id 22 also becomes finishLine.
     */
    public static void spawn(int id, int lane) throws Exception {
        Actor a = null;
        switch (id) {
            case 0:
                a = new Actor(0);
                break;
            case 1:
                a = new Actor(1);
                break;
            case 2:
                a = new Actor(2);
                break;
            case 3:
                a = new Actor(3);
                break;
            case 4:
                a = new Actor(4);
                break;
            case 5:
                a = new Actor(5);
                break;
            // Ids 6 to 8 give launcher variants 0 to 2, and ids 11 and 12 give coin variants 0 and
            // 1.
            case 6:
            case 7:
            case 8:
                a = new Launcher(id - 6);
                break;
            case 9:
            case 10:
                a = new Actor(10);
                break;
            case 11:
            case 12:
                a = new Coin(id - 11);
                break;
            case 13:
                a = new Actor(9, true, 1);
                break;
            case 14:
                a = new Skier();
                break;
            case 15:
                a = new Actor(11, true, 10);
                break;
            case 16:
                a = new Actor(12, true, 10);
                break;
            case 17:
            case 18:
                a = new Rock();
                break;
            case 19:
            case 20:
                a = new Actor(8);
                break;
            case 21:
                a = new Barrel(0);
                break;
            case 22:
                a = new Barrel(1);
                finishLine = a;
                break;
            case 23:
                a = new Actor(6);
                break;
            case 24:
                a = new Actor(7);
                break;
            case 25:
                a = new Actor(9, true, 1);
                break;
            case 26:
                a = new Actor(0);
                break;
            case 27:
                a = new Actor(0);
                break;
            case 28:
                a = new Actor(1);
                break;
            case 29:
                a = new Actor(1);
                break;
            // Ids not listed fall back to Actor(0) rather than being skipped.
            default:
                a = new Actor(0);
                break;
        }

        if (a != null) {
            // Each actor positions itself from the lane before it joins the list.
            a.launch(lane);
            sprites.addElement(a);
        }
    }

    public static void clear() {
        sprites.removeAllElements();
        sprites.setSize(0);
    }

    public static void updateAll() {
        Actor a;
        for (int i = 0; i < sprites.size(); i++) {
            a = (Actor) sprites.elementAt(i);
            if (a.isVisible()) {
                a.animate();

                // A hit counts only while the board's animState is below 13 or above 20; at
                // animState 15, for example, actors pass through.
                if (a.collidesWith(GameCanvas.board) && ((GameCanvas.board.animState < 13 || GameCanvas.board.animState > 20))) {
                    a.hit();
                }
            }
        }
    }

    public static void scrollAll(int dx) {
        for (int j = 0; j < sprites.size(); j++) {
            current = (Actor) sprites.elementAt(j);
            // Writes x directly, shifting every actor, visible or not, by dx.
            current.x += dx;
        }
    }

    /**
     * Hides every actor; removeDead then drops them at the next Level.update.
     */
    public static void resetAll() {
        for (int j = 0; j < sprites.size(); j++) {
            current = (Actor) sprites.elementAt(j);
            current.setVisible(false);
        }
    }

    public static void removeDead() {
        // Walks from the end so that removing an element does not shift the ones still to be
        // checked.
        for (int j = sprites.size() - 1; j >= 0; j--) {
            current = (Actor) sprites.elementAt(j);
            if (!current.isVisible()) {
                sprites.removeElement(current);
            }
        }
    }

    /**
     * Actors draw in list order, so later spawns paint over earlier ones.
     */
    public static void renderAll(Graphics g, boolean skipGroundSprites) {
        for (int j = 0; j < sprites.size(); j++) {
            current = (Actor) sprites.elementAt(j);
            // Launchers, gates, coins and rocks are left out when the flag is set.
            if ((current.type >= 6 && current.type <= 8) || current.type == 17 || current.type == 18 || current.type == 11 || current.type == 12 || current.type == 19 || current.type == 20) {
                if (!skipGroundSprites) {
                    current.paint(g);
                }
            } else
                current.paint(g);
        }
    }
}

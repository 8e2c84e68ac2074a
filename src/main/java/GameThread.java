/**
 * Game loop. It blocks on its own monitor until resumeThread() notifies it.
 */
public class GameThread extends Thread {
    /**
     * Starts true so the first pass through the frame loop waits until resumeThread clears it.
     */
    public boolean paused;
    public final GameCanvas canvas;

    public GameThread(GameCanvas canvas) {
        this.canvas = canvas;
        //setting true just to start...
        this.paused = true;
    }

    public synchronized void resumeThread() {
        paused = false;
        notify();
    }

    public void pause() {
        paused = true;
    }

    /**
     * Shows the splash for three seconds, switches to the menu and blocks until resumeThread
     * notifies; only then does the frame loop begin.
     */
    public void run() {
        canvas.splash = true;
        canvas.repaint();
        canvas.serviceRepaints();
        try {
            Thread.sleep(3000);
            Game.display.setCurrent(Game.menuScreen);
            synchronized (this) {
                this.wait();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        for (; ;) {
            // Game over: the notice shows for three seconds, the score form opens and the thread
            // waits. The continue re-tests lives, so whoever resumes the thread must first raise
            // lives above zero, or this branch runs again.
            if (GameCanvas.board.lives <= 0) {
                GameCanvas.gameOverVisible = true;
                Level.levelIndex = 1;
                canvas.repaint();
                canvas.serviceRepaints();
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                }
                ScoreForm scoreForm;
                if (GameCanvas.board.score < 0)
                    GameCanvas.board.score = 0;
                // Index 0 asks for a name to save a qualifying positive score, and index 2 shows
                // the score with the table. A score of 0, including a clamped negative one, never
                // offers a save.
                if (GameCanvas.board.score > 0 && HighScores.qualifies(GameCanvas.board.score)) {
                    scoreForm = new ScoreForm(canvas.game, canvas.menu, Strings.get(Strings.highScoresLabel), 0);
                } else {
                    scoreForm = new ScoreForm(canvas.game, canvas.menu, Strings.get(Strings.gameOverTitle), 2);
                }
                Game.display.setCurrent(scoreForm);

                canvas.canResume = false;
                synchronized (this) {
                    try {
                        this.wait();
                    } catch (Exception e) {
                    }
                }
                continue;
            }
            // The test and the wait happen under the same lock as resumeThread(), so its notify cannot
            // slip in between them.
            synchronized (this) {
                if (paused) {
                    try {
                        this.wait();
                    } catch (InterruptedException ie) {
                    }
                }
            }
            if (GameCanvas.level.dirty) {
                // A level change shows the transition screen for three seconds. restart(false) loads
                // the next level and clears dirty.
                GameCanvas.noticeVisible = true;
                canvas.repaint();
                canvas.serviceRepaints();
                canvas.restart(false);
                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                }
            } else {
                try {
                    GameCanvas.level.update();

                    // While the board's animState is 13, the other sprites stay frozen, but the
                    // board's own animation still advances.
                    if (GameCanvas.board.animState != 13)
                        SpriteManager.updateAll();
                    GameCanvas.board.updateAnimation();
                    // Input is handled only while GameCanvas.action is non-zero.
                    if (GameCanvas.action != 0) {
                        GameCanvas.board.handleInput();
                    }

                    canvas.repaint();
                    canvas.serviceRepaints();
                    // Pacing comes from this sleep after painting, so each frame takes its work
                    // time plus frameDelay.
                    Thread.sleep(GameCanvas.frameDelay);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}

import javax.microedition.lcdui.Image;

public class Skier extends Actor {
    public int offset;
    public int velocity;
    public static Image skierImage;

    public Skier() throws Exception {
        super( 24, 24,  skierImage, 14  );
    }

    /**
     * Starts at x = lane * (width / 10). Returns whether the skier was already visible before
     * this launch.
     */
    public boolean launch(int lane) {
        boolean visible = false;
        velocityX = 2;
        velocityY = -1;
        velocity = -1;
        frame = 0;
        super.setPosition((GameCanvas.width / 10) * lane, GameCanvas.groundY);
        if (super.isVisible()) {
            visible = true;
        }
        super.setVisible(true);
        return visible;
    }

    public void animate() {
        int newY = super.getY() + velocityY;
        super.setPosition(super.getX() + velocityX, newY);
        // Hidden once its bottom edge rises above y = 51.
        if (newY + frameHeight < 51) {
            super.setVisible(false);
        }

        // Swing left and right while moving up the slope.
        if (Math.abs(offset) > 10) {
            // Once offset passes 10 in either direction, the skier reverses. offset then swings
            // between about -11 and 11, giving a zigzag of roughly 22 steps.
            velocity = -velocity;
            velocityX = -velocityX;
        }
        if (velocity < 0) {
            frame = 2;
        } else
            frame = 1;
        offset += velocity;
    }
}

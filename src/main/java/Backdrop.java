import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Backdrop extends Sprite {
    public static Image[] backdropImages;

    public int scrollX;

    public Backdrop() {
        // paint offsets the second copy by this width.
        super(240, 34, backdropImages[0]);
    }

    public void scroll(int vx) {
        super.setPosition(super.getX() + vx, super.getY());
        scrollX = super.getX();
    }

    public void resetScroll() {
        scrollX = 0;
        super.setPosition(0, 16);
        super.setVisible(true);
    }

    public void paint(Graphics g) {
        // Second copy of the image fills the gap left by the scrolled one.
        int backdropR = 0;
        // For example, scrollX 30 puts the copy at -210, and scrollX -30 puts it at 210, so the
        // full 240 pixels are always covered.
        if (scrollX >= 0)
            backdropR = scrollX - frameWidth;
        else if (scrollX < 0)
            backdropR = scrollX + frameWidth;

        // There is one image per level, chosen by the 1-based levelIndex.
        g.drawImage(backdropImages[Level.levelIndex - 1], scrollX, super.y, Graphics.LEFT + Graphics.TOP);
        g.drawImage(backdropImages[Level.levelIndex - 1], backdropR, super.y, Graphics.LEFT + Graphics.TOP);

    }
}

/*
 * A coin sprite drawn from one of two static images that scrolls by its velocity and hides once
 * its bottom edge drops below 51. Collecting it pays one point only while the player is in
 * animation state 6, the ducking state set by a down press.
 */
import javax.microedition.lcdui.Image;

public class Coin extends Actor
{
	public static Image[] images = new Image[2];
	
	public Coin(int i) throws Exception
	{
		super(8, 8, images[i], 11);
		
		setBounds(0, 0, 10, 10);
		setFrame(0);
	}
	
	public final void collect()
	{
		if (GameCanvas.board.animState == 6)
		{
			GameCanvas.board.score++;
			
			GameCanvas.scoreVisible = true;
			GameCanvas.bonus = 1;

			setVisible(false);
		}
	}
	
	public final void move()
	{
		int yOffset = getY() + velocityY;
		
		setPosition(getX() + velocityX, yOffset);

		if (yOffset + frameHeight < 51)
		{
			setVisible(false);
			frame = -1;
		}
	}
}

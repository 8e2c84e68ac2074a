/*
 * A scrolling obstacle sprite that moves by its velocity on each move, charges the player one hit
 * when its bottom edge first drops below 56, and hides once it drops below 51. Collecting it
 * before that hit awards two points instead and blocks the hit.
 */
import javax.microedition.lcdui.Image;

public class Barrel extends Actor
{
	public static Image barrelImage;
	public int frameIndex;
	public boolean hit = false;
	
	public Barrel(int frameIndex) throws Exception
	{
		super(64, 24, barrelImage, 21);
		
		setBounds(0, 0, 64, 24);
		this.frameIndex = frameIndex;
	}
	
	public final boolean advance(int frameIndex)
	{
		boolean value = super.advance(frameIndex);

		// Forces the frame back to the one given at construction after every advance.
		setFrame(this.frameIndex);
		
		return value;
	}
	
	public final void move()
	{
		int yOffset = getY() + velocityY;
		
		setPosition(getX() + velocityX, yOffset);

		// Example: with frameHeight 24, the hit fires once y is under 32 and hiding waits for y
		// under 27. Because the hit branch is tested first, a barrel never hides before hit is
		// set.
		if (yOffset + frameHeight < 56 && hit == false)
		{
			GameCanvas.board.onHit();	
			
			hit = true;
		}
		else if (yOffset + frameHeight < 51)
		{
			setVisible(false);
			frame = -1;
		}
	}
	
	public final void collect()
	{
		if (hit == false)
		{
			hit = true;
			GameCanvas.board.score += 2;
		}
	}
}

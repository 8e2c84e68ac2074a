/*
 * A rock sprite that moves by its velocity and picks its frame from its bottom edge: frame 0 at 56
 * or more, frame 1 from 51 to 55, and hidden below 51. In the frame 1 band it costs one point and
 * one hit, once only. Collecting it first awards two points and cancels that penalty.
 */
import javax.microedition.lcdui.Image;

public class Rock extends Actor
{
	public static Image rockImage;
	public boolean scored = false;
	
	public Rock() throws Exception
	{
		super(32, 10, rockImage, 17);
		
		setBounds(4, 2, 24, 6);
	}
	
	public final boolean advance(int frameIndex)
	{
		boolean value = super.advance(frameIndex);
		
		// Each advance clears scored, so a reused rock can pay or penalize again.
		scored = false;
		
		return value;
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
		else if (yOffset + frameHeight < 56)
		{
			frame = 1;
			
			if (scored == false)
			{
				GameCanvas.board.score--;
				GameCanvas.board.onHit();
				
				scored = true;
			}
		}
		else
		{
			frame = 0;
		}
		
		setFrame(frame);
	}
	
	public final void collect()
	{
		if (scored == false)
		{
			scored = true;
			GameCanvas.board.score += 2;
		}
	}
}

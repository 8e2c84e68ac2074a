import javax.microedition.lcdui.Image;

/**
 * A sprite that rises up the slope from the bottom edge. Scenery is drawn from images; the
 * subclasses bring their own image and override collect.
 */
public class Actor extends Sprite
{
	public static Image[] images = new Image[13];
	public int type, velocityX, velocityY;
	public boolean animated;
	public int ticksPerFrame, ticks;
	
	public Actor(int image)
	{
		this(image, false, 0);
	}
	
	// animated scenery steps through square frames stacked in its image, one every ticksPerFrame ticks
	public Actor(int image, boolean animated, int ticksPerFrame)
	{
		// Animated scenery uses square frames as tall as the image is wide. Still scenery uses the
		// whole image as its one frame.
		this(images[image].getWidth(), animated ? images[image].getWidth() : images[image].getHeight(), images[image], image);
		
		this.animated = animated;
		this.ticksPerFrame = ticksPerFrame;
	}
	
	public Actor(int frameWidth, int frameHeight, Image image, int type)
	{
		super(frameWidth, frameHeight, image);
		
		this.type = type;
	}
	
	/**
	 * Starts at x = lane * (width / 10) on the bottom edge. Returns whether it was already visible
	 * before this launch.
	 */
	public boolean launch(int lane)
	{
		boolean visible = isVisible();
		
		velocityY = -2;
		// The width is divided by 10 before multiplying. With a width of 120, lane 4 starts at x
		// 48.
		setPosition((GameCanvas.width / 10) * lane, GameCanvas.groundY);
		// Going back to frame 0 undoes the -1 that move leaves on a sprite that rose off the top.
		advance(0);
		setVisible(true);
		
		return visible;
	}
	
	public void animate()
	{
		move();
		
		// Frames advance only every ticksPerFrame calls, and move runs on every call, so the
		// sprite keeps rising between frame changes.
		if (animated && ++ticks >= ticksPerFrame)
		{
			ticks = 0;
			// The frame count is the image height over the frame height. For example, a
			// 48-pixel-high strip of 16-pixel frames gives 3 frames, and after frame 2 it wraps to
			// 0.
			advance((frame + 1) % (image.getHeight() / frameHeight));
		}
	}
	
	public boolean advance(int frameIndex)
	{
		setFrame(frameIndex);
		
		return isVisible();
	}
	
	public void move()
	{
		int yOffset = getY() + velocityY;
		
		setPosition(getX() + velocityX, yOffset);

		// Hidden once its bottom edge has risen above y 51; frame -1 marks it as gone.
		if (yOffset + frameHeight < 51)
		{
			setVisible(false);
			frame = -1;
		}
	}
	
	public void hit()
	{
		// hit only forwards to collect, so a subclass that overrides collect also changes what a
		// hit does.
		collect();
	}
	
	/**
	 * Running into scenery or a skier is a crash: the board falls and loses a life.
	 */
	public void collect()
	{
		GameCanvas.board.animState = 13;
		GameCanvas.board.lives--;
	}
}

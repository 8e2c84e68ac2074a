/*
 * Base sprite holding a vertical strip image of equal-sized frames, a position, a visibility flag
 * and a collision box offset from the position. paint draws only the current frame by clipping to
 * one frame and shifting the image up. collidesWith tests whether two boxes overlap.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite
{
	public Image image;
	public int frame, frameWidth, frameHeight, x, y;
	public int boundX, boundY, boundWidth, boundHeight;
	public boolean visible;
	
	public Sprite(int frameWidth, int frameHeight, Image image)
	{
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.image = image;

		frame = 0;
		// New sprites start hidden on frame 0, with a box covering the whole frame.
		visible = false;
		
		setBounds(0, 0, frameWidth, frameHeight);
	}
	
	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;	
	}
	
	public final void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public final void setFrame(int frame)
	{
		this.frame = frame;
	}
	
	public final void setBounds(int x, int y, int width, int height)
	{
		this.boundX = x;
		this.boundY = y;
		this.boundWidth = width;
		this.boundHeight = height;
	}
	
	public final int getX()
	{
		return x;
	}
	
	public final int getY()
	{
		return y;
	}
	
	public final boolean isVisible()
	{
		return visible;
	}
	
	public void paint(Graphics g)
	{
		try
		{
			if (visible)
			{
				int cx = g.getClipWidth();
				int cy = g.getClipHeight();
				
				if (x < 0)
				{
					// A sprite partly off the left edge is clipped from x 0 with the full frame
					// width.
					g.setClip(0, y, frameWidth, frameHeight);
				}
				else
				{
					g.setClip(x, y, frameWidth, frameHeight);
				}
				
				// Example: frame 2 with frameHeight 24 draws the image 48 pixels higher, so image
				// rows 48 to 71 fall inside the clip.
				g.drawImage(image, x, y - (frame * frameHeight), Graphics.TOP | Graphics.LEFT);
				
				//reset clip to the original clip size at the origin
				g.setClip(0, 0, cx, cy);
			}
		}
		catch (Exception e) {}
	}
	
	public final boolean collidesWith(Sprite sprite)
	{
		// Strict inequalities mean boxes that only touch at an edge do not collide.
		return sprite.boundX + sprite.x + sprite.boundWidth > boundX + x && sprite.boundY + sprite.y + sprite.boundHeight > boundY + y &&
			sprite.boundX + sprite.x < boundX + x + boundWidth && sprite.boundY + sprite.y < boundY + y + boundHeight;
	}
}

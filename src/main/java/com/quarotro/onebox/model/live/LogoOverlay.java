package com.quarotro.onebox.model.live;

/**
 * The Class LogoOverlay.
 * 
 */
public class LogoOverlay
{
	
	/** The type. */
	private int type = 0;
	
	/** The left. */
	private int left = 0;
	
	/** The top. */
	private int top = 0;
	
	/**
	 * Gets the left.
	 * 
	 * @return the left
	 */
	public int getLeft()
	{
		return left;
	}
	
	/**
	 * Gets the top.
	 * 
	 * @return the top
	 */
	public int getTop()
	{
		return top;
	}
	
	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public int getType()
	{
		return type;
	}
	
	/**
	 * Sets the left.
	 * 
	 * @param left
	 *            the new left
	 */
	public void setLeft(int left)
	{
		// Left, top and type all start at 0 and are stored as given, with no range check, so
		// negative values pass through.
		this.left = left;
	}
	
	/**
	 * Sets the top.
	 * 
	 * @param top
	 *            the new top
	 */
	public void setTop(int top)
	{
		this.top = top;
	}
	
	/**
	 * Sets the type.
	 * 
	 * @param type
	 *            the new type
	 */
	public void setType(int type)
	{
		this.type = type;
	}
	
}

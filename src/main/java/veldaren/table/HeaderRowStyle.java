package veldaren.table;

import java.awt.Color;

/**
 * The colors of a header row of a table.
 */
public class HeaderRowStyle
{
	private static final HeaderRowStyle DEFAULT = new HeaderRowStyle(Color.DARK_GRAY);

	private final Color background;

	public HeaderRowStyle(final Color background)
	{
		this.background = background;
	}

	public static HeaderRowStyle getDefault()
	{
		return DEFAULT;
	}

	public Color getBackground()
	{
		return background;
	}
}

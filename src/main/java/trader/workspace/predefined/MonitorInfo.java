/*
 * Describes a screen area for layout: a usable origin and size, the full screen bounds, and the
 * insets between them. Presets have no origin, full bounds at 0,0 equal to their size, and zero
 * insets. forDevice measures a real graphics device and subtracts its insets to get the work area.
 * scaleTo compares two usable sizes as a scale factor, and toString and writeTo dump the fields
 * for diagnostics.
 */
package trader.workspace.predefined;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import belvalio.ScaleFactor;

import jutils.ChartUtils;

import obtator.jutils.DumpSink;

public class MonitorInfo
{
	/**
	 * forDevice uses these in place of the toolkit-reported insets when fixed screen insets are
	 * enabled; Insets takes its values in the order top, left, bottom, right.
	 */
	private static Insets DEFAULT_INSETS = new Insets( 26, 3, 26, 3 );
	/**
	 * This is the origin given to presets, which have no screen position.
	 */
	public static final Point NO_ORIGIN = null;
	public static final MonitorInfo SIZE_800X600 = new MonitorInfo( 800, 600 );
	
	public static final MonitorInfo SIZE_969X726 = new MonitorInfo( 969, 726 );
	public static final MonitorInfo SIZE_991X760 = new MonitorInfo( 991, 760 );
	public static final MonitorInfo SIZE_991X556 = new MonitorInfo( 991, 556 );
	
	public static final MonitorInfo SIZE_1024X768 = new MonitorInfo( 1024, 768 );
	public static final MonitorInfo SIZE_1280X1024 = new MonitorInfo( 1280, 1024 );

	private final Point origin;
	private final Dimension size;
	private final Insets insets;
	private final Rectangle bounds;
	
	public static int mode = 0;


	public final Point getOrigin()
	{
		return origin;
	}


	public final Dimension getSize()
	{
		return size;
	}


	public final Insets getInsets()
	{
		return insets;
	}


	public final Dimension getBoundsSize()
	{
		return bounds.getSize();
	}


	/**
	 * This returns the stored full-bounds rectangle itself rather than a copy, so any change a
	 * caller makes to it shows up here too.
	 */
	public final Rectangle getBounds3()
	{
		return bounds;
	}
	
	
	/**
	 * Builds a preset with no origin, full bounds equal to the size at 0,0, and all insets zero.
	 */
	public MonitorInfo( int width, int height )
	{
		this( MonitorInfo.NO_ORIGIN, new Dimension( width, height ), 
					new Rectangle( 0, 0, width, height ), new Insets( 0, 0, 0, 0 ) );
	}
	
	
	public MonitorInfo( Point p, Dimension dimension, Rectangle fullBounds, Insets margins )
	{
		origin = p;
		size = dimension;
		insets = margins;
		bounds = fullBounds;
	}
	

	public Rectangle toRectangle()
	{
		return new Rectangle( origin, size );
	}
	
	
	public static MonitorInfo forDevice( GraphicsDevice device )
	{
		Rectangle screenBounds = device.getDefaultConfiguration().getBounds();
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets( device.getDefaultConfiguration() );
		
		if ( ChartUtils.useFixedScreenInsets() )
		{
			// fixed insets replace the ones reported by the toolkit
			screenInsets = DEFAULT_INSETS;
		}
		
		// Work area = screen bounds shrunk by the insets. Example: bounds 0,0 of 1920 by 1080 with
		// the fixed insets (top 26, left 3, bottom 26, right 3) give a work area at 3,26 of size
		// 1914 by 1028.
		Rectangle workArea = new Rectangle( screenBounds.x + screenInsets.left, 
				screenBounds.y + screenInsets.top,
				screenBounds.width - screenInsets.right - screenInsets.left,
				screenBounds.height - screenInsets.bottom - screenInsets.top);
		
		return new MonitorInfo( workArea.getLocation(), workArea.getSize(), screenBounds, screenInsets );
	}
	
	
	public ScaleFactor scaleTo( MonitorInfo info )
	{
		// Ratio of this size to the other, per axis, using float division so it is not truncated.
		// Example: 1280x1024 against 1024x768 gives 1.25 and about 1.333. A zero width or height
		// in the other gives infinity, or NaN when this one is also zero.
		return new ScaleFactor( size.width / (float)info.size.width, size.height / (float)info.size.height );
	}

	
	public boolean sameSizeAs( MonitorInfo info )
	{
		// Only the usable sizes are compared; origin, insets and full bounds are ignored.
		return getSize().equals( info.getSize() );
	}

	
	@Override
	public String toString()
	{
		return new StringBuilder().append("Monitor: m_origin [").append(origin).append("] ").append("m_size [").append(size).append("]")
																			 .toString();
	}
	
	
	public void writeTo( DumpSink writer )
	{
		StringBuffer buffer = new StringBuffer();

		ChartUtils.appendField( buffer, "origin", origin );
		ChartUtils.appendField( buffer, "size", size );
		ChartUtils.appendField( buffer, "insets", insets );
		ChartUtils.appendField( buffer, "fullBounds", bounds );
		writer.write( buffer.toString() );
	}
}

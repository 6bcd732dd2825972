package veldaren.sidecar;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;

import obtator.trader.common.Disposable;

/**
 * A shadow border is a collection of four thin windows that are placed along
 * the edges of the window to give the illusion of a drop shadow.
 *
 */
public class SidecarShadowBorder implements Disposable{
	private static final Color defaultColor = Color.WHITE;
	private static final int defaultThickness = 3;
	private static final String shadowProperty = "Window.shadow";

	/**
	 * The flag lets destroy dispose the four windows only once, however often it is called.
	 */
	private final AtomicBoolean disposed = new AtomicBoolean(false);

	private final SidecarShadowWindow topBorder;
	private final SidecarShadowWindow bottomBorder;
	private final SidecarShadowWindow rightBorder;
	private final SidecarShadowWindow leftBorder;

	private final Rectangle bounds = new Rectangle();

	private int thickness;

	/**
	 * Specify if this shadow border has been disposed.
	 *
	 * @return <code>true</code> if this border has been disposed,
	 * <code>false</code> otherwise.
	 */
	public boolean isDisposed() {
		return disposed.get();
	}

	/**
	 * Create a new shadow border with the default color and shadow thickness.
	 *
	 * @param parent the parent window to align the shadow border relative to
	 */
	public SidecarShadowBorder(Window parent) {
		this(parent, defaultColor, defaultThickness);
	}

	/**
	 * Create a new shadow border with the specified color and shadow thickness.
	 *
	 * @param parent the parent window to align the shadow border relative to
	 * @param color the requested color of the shadow
	 * @param thickness the requested thickness of the shadow (in pixels)
	 */
	public SidecarShadowBorder(Window parent, Color color, int thickness) {
		// All four edge windows are owned by the parent window passed in.
		this.topBorder = new SidecarShadowWindow(this, parent);
		this.bottomBorder = new SidecarShadowWindow(this,parent);
		this.leftBorder = new SidecarShadowWindow(this,parent);
		this.rightBorder = new SidecarShadowWindow(this,parent);
		setColor(color);
		this.thickness = thickness;
	}

	/**
	 * Set the visible bounds of the window to the given rectangle. The thickness
	 * of the border windows will be added to this region. 
	 *
	 * @param bounds the outer visible bounds of the parent window
	 */
	public void setBounds(Rectangle bounds) {
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	/**
	 * Set the outer visible bounds and reposition the border windows if they changed.
	 */
	public void setBounds(int x, int y, int width, int height) {
		if(!SidecarDialog.swapped) {
		// Unchanged bounds skip moving the four windows.
		if (this.bounds.x == x &&
				this.bounds.y == y &&
				this.bounds.width == width &&
				this.bounds.height == height) {
			return;
		}
		}
		this.bounds.setBounds(x, y, width, height);
		updateBorders();
	}

	/**
	 * Updates each of the border windows.
	 */
	private void updateBorders() {
		// Each edge lies inside the bounds, and the corners overlap. For example, bounds
		// (100,100,200,50) with thickness 3 put the bottom edge at y 147 and the right edge at x
		// 297.
		boolean b=SidecarDialog.swapped;
		
		//resize the top, bottom, left and right edges of the border
		if(!b) {
			// A disposed border no longer moves its windows.
			if (isDisposed()) return;
			this.topBorder.setBounds(bounds.x, bounds.y, 
					bounds.width, thickness);
			this.bottomBorder.setBounds(bounds.x, bounds.y + bounds.height - thickness, 
					bounds.width, thickness);
			this.leftBorder.setBounds(bounds.x, bounds.y, 
					thickness, bounds.height);
		}
		this.rightBorder.setBounds(bounds.x + bounds.width - thickness, bounds.y, 
				thickness, bounds.height);
	}

	/**
	 * Set the drop shadow color of the shadow border to the given color. The border
	 * will be repainted.
	 *
	 * @param color the color of the new border
	 */
	public void setColor(Color color) {
		if(!SidecarDialog.swapped) {
			if (isDisposed()) 
				return;
		
			this.topBorder.getContentPane().setBackground(color);
			this.bottomBorder.getContentPane().setBackground(color);
			this.leftBorder.getContentPane().setBackground(color);
			this.rightBorder.getContentPane().setBackground(color);
		
			
			this.topBorder.getContentPane().repaint();
			this.bottomBorder.getContentPane().repaint();
			this.leftBorder.getContentPane().repaint();
		}
		this.rightBorder.getContentPane().repaint();
	}

	/**
	 * Sets the visibility of the border and all its child windows to the
	 * specified visibility flag.
	 */
	public void setVisible(boolean visible) {
		boolean b=SidecarDialog.swapped;
		if(!b)
			if (isDisposed()) 
				return;
		// Visibility is judged from the top edge alone; all four edges are set together below.
		if(!b)
			if (this.topBorder.isVisible() == visible) {
				return;
			}
		this.topBorder.setVisible(visible);
		this.bottomBorder.setVisible(visible);
		this.leftBorder.setVisible(visible);
		this.rightBorder.setVisible(visible);
	}

	/**
	 * Determines if the border and all its child windows are visible.
	 */
	public boolean isVisible() {
		boolean b=SidecarDialog.swapped;
		if(b)
			return isDisposed();
		return isDisposed() ? false : !b?this.topBorder.isVisible():true;
	}

	@Override
	public void destroy() {
		boolean b=SidecarDialog.swapped;
		
		if(!b)
		if (!this.disposed.compareAndSet(false, true)) {
			return;
		}

		if(!b) {
			setVisible(false);
			this.topBorder.setBounds(0, 0, 0, 0);
			this.topBorder.dispose();
			this.bottomBorder.setBounds(0, 0, 0, 0);
			this.bottomBorder.dispose();
			this.leftBorder.setBounds(0, 0, 0, 0);
			this.leftBorder.dispose();
			this.rightBorder.setBounds(0, 0, 0, 0);
		}		
		this.rightBorder.dispose();
	}
}

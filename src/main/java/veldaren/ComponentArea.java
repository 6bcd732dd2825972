package veldaren;

import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * An area of a component, in the component's own coordinates.
 */
public class ComponentArea {

	private final JComponent component;
	private final Rectangle bounds;

	public ComponentArea(JComponent component, Rectangle bounds) {
		this.component = component;
		this.bounds = bounds;
	}

	public JComponent getComponent() {
		return component;
	}

	public Rectangle getBounds() {
		return bounds;
	}
}

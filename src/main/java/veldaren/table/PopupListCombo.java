package veldaren.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

/**
 * The values that a {@link PopupList} offers for a component, and the value chosen last. The list
 * opens beside the component.
 */
public class PopupListCombo<V> {

	private final Component anchor;
	private final List<V> values;
	private V selected;

	public PopupListCombo(Component anchor, List<V> values) {
		this.anchor = anchor;
		this.values = values;
	}

	public List<V> getValues() {
		return values;
	}

	public V getSelected() {
		return selected;
	}

	public void setSelected(V value) {
		selected = value;
	}

	/** The component's bounds on the screen; null while it is not shown. */
	public Rectangle getBounds() {
		if (!anchor.isShowing()) {
			return null;
		}
		Point p = anchor.getLocationOnScreen();
		return new Rectangle(p.x, p.y, anchor.getWidth(), anchor.getHeight());
	}
}

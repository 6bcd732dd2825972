package jclient;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A bar of buttons and other items, laid out from the right unless a layout is given.
 */
public class ButtonBar extends JPanel {
	private static final long serialVersionUID = 1L;

	public ButtonBar(LayoutManager layout) {
		super(layout == null ? new FlowLayout(FlowLayout.RIGHT, 4, 2) : layout);
	}

	/** Adds the item, a component, at the end of the bar. */
	public void addItem(Object item) {
		add((Component) item);
	}
}

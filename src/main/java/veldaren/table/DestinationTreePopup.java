package veldaren.table;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of a route combo box: the routes as a tree (see {@link DestinationTreeView}) under the
 * box, at least as wide as the box. With the popup flag set, the groups of routes show open.
 */
public class DestinationTreePopup extends BasicComboPopup {

	private final DestinationTreeView view;
	private boolean popupFlag;

	public DestinationTreePopup(ComboBox combo, Object settings) {
		super(combo);
		view = new DestinationTreeView(combo, this);
		removeAll();
		setLayout(new BorderLayout());
		add(view, BorderLayout.CENTER);
	}

	void setPopupFlag(boolean value) {
		popupFlag = value;
	}

	@Override
	public void show() {
		view.showSelection(popupFlag);
		Dimension size = view.getPreferredSize();
		size.width = Math.max(size.width, comboBox.getWidth());
		size.height = Math.min(size.height, 300);
		view.setPreferredSize(size);
		pack();
		show(comboBox, 0, comboBox.getHeight());
		DestinationTreeView.getTree(view).requestFocusInWindow();
	}
}

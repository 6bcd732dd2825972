package veldaren.table;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;

/**
 * A list of values in a window of its own beside a component (see {@link PopupListCombo}): the
 * value chosen becomes the combo's value and the list closes; moving or turning the owner window
 * away closes it unchosen.
 */
public abstract class BasePopup<V> {

	private final PopupListCombo<V> combo;
	private final JList<V> list;
	private final WheelHandler wheelHandler;
	private JWindow window;
	private Window listenedOwner;
	private ComponentListener windowMoveListener;
	private ComponentListener moveListener;

	protected BasePopup(PopupListCombo<V> combo, boolean multiple) {
		this.combo = combo;
		DefaultListModel<V> model = new DefaultListModel<V>();
		for (V value : combo.getValues()) {
			model.addElement(value);
		}
		list = new JList<V>(model);
		list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		list.setSelectedValue(combo.getSelected(), true);
		list.addMouseWheelListener(new WheelSelectionListener(this));
		wheelHandler = new WheelHandler(list);
	}

	public JList<V> getList() {
		return list;
	}

	public PopupListCombo<V> getInvoker() {
		return combo;
	}

	/** The index of the combo's value among the values; -1 when it has none. */
	protected int getInitialIndex() {
		return combo.getValues().indexOf(combo.getSelected());
	}

	/** Selects the value of the index and scrolls it into view. */
	protected void showIndex(int index) {
		list.setSelectedIndex(index);
		if (index >= 0) {
			list.ensureIndexIsVisible(index);
		}
	}

	/** Moves the point of the popup so that the popup stays on the screen. */
	protected abstract void adjustPosition(Window owner, Point p, int popupHeight);

	/** Scrolls past the end of the list by the step; whether it moved. */
	protected boolean moveBy(int step) {
		return wheelHandler.scrollBy(step);
	}

	/** Opens the popup at the point on the screen, of the size, over the owner window. */
	protected void openPopup(Window owner, int width, int height, Point location) {
		close();
		window = new JWindow(owner);
		// the keys stay with the combo, which hands them to the list
		window.setFocusableWindowState(false);
		JScrollPane scroll = new JScrollPane(list);
		// a one-pixel line: the height asked for is the list's and two pixels
		scroll.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		window.add(scroll);
		window.setBounds(location.x, location.y, width + scroll.getVerticalScrollBar().getPreferredSize().width + 4, height);
		window.setVisible(true);
		listenedOwner = owner;
		windowMoveListener = new WindowMoveCancelListener(this, owner);
		moveListener = new MoveCancelListener(this, window.getLocation());
		owner.addComponentListener(windowMoveListener);
		owner.addComponentListener(moveListener);
	}

	public boolean isPopupVisible() {
		return window != null && window.isVisible();
	}

	/** The value selected in the list becomes the combo's value, and the popup closes. */
	public void onChosen() {
		V value = list.getSelectedValue();
		if (value != null) {
			combo.setSelected(value);
		}
		close();
	}

	/** The popup closes and the combo keeps its value. */
	public void onCanceled() {
		close();
	}

	private void close() {
		if (listenedOwner != null) {
			listenedOwner.removeComponentListener(windowMoveListener);
			listenedOwner.removeComponentListener(moveListener);
			listenedOwner = null;
			windowMoveListener = null;
			moveListener = null;
		}
		if (window != null) {
			window.dispose();
			window = null;
		}
	}

	static Window getPopupWindow(BasePopup<?> popup) {
		return popup.window;
	}

	static WheelHandler getWheelHandler(BasePopup<?> popup) {
		return popup.wheelHandler;
	}
}

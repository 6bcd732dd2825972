package talrenex;

import javax.swing.DefaultListModel;

/**
 * A list whose selected item may be moved up or down, as an order of columns is edited.
 */
class MoveListModel extends DefaultListModel<Object> {

	private static final long serialVersionUID = 1L;

	private int selected = -1;

	void setSelected(int index) {
		selected = index;
		fireContentsChanged(this, 0, Math.max(0, getSize() - 1));
	}

	int getSelected() {
		return selected;
	}

	/** Whether the selected item can move up (or down): it is selected and not at that end. */
	boolean canMove(boolean up) {
		return selected >= 0 && selected < getSize() && (up ? selected > 0 : selected < getSize() - 1);
	}

	/** Moves the selected item one place up (or down), if it can. */
	void move(boolean up) {
		if (!canMove(up)) {
			return;
		}
		int target = up ? selected - 1 : selected + 1;
		Object item = remove(selected);
		add(target, item);
		setSelected(target);
	}
}

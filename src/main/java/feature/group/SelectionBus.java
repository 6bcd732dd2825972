package feature.group;

import pelbetec.selection.SelectionEvent2;

import trader.common.ui.JtsEditableTable;

/**
 * Hands a selection of a contract to the linked windows: the selection linker passes it to the
 * windows that follow the linked selection (quote details, say).
 */
public final class SelectionBus {

	private static final SelectionBus INSTANCE = new SelectionBus();

	private SelectionBus() {
	}

	public static SelectionBus getInstance() {
		return INSTANCE;
	}

	public void post(SelectionEvent2 event) {
		JtsEditableTable.control().getSelectionLinker().link(event, true);
	}
}

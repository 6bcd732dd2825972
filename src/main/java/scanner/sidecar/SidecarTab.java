package scanner.sidecar;

import pelbetec.selection.SelectionEvent;

import veldaren.wintab.ContractEditorHost;

/**
 * A tab that a scanner shows beside its window: it holds a contract editor, is told of the
 * selections made and of the end of each update, and is activated while it shows.
 */
public interface SidecarTab {

	ContractEditorHost getEditorHost();

	String getDescription();

	void activate();

	void deactivate();

	void onSelectionChanged(SelectionEvent event);

	void onUpdateCompleted();
}

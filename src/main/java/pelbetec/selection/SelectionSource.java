package pelbetec.selection;

/**
 * A component whose selection the hotkeys and actions act on.
 */
public interface SelectionSource {

	SelectionProvider getSelectionProvider();
}

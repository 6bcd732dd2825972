package veldaren.table;

/**
 * The owner of a popup that is laid out again whenever the component it sits on is resized or
 * moved (see {@link ResizeRefreshAdapter}).
 */
abstract class PopupOwner {

	abstract void refresh();

	static void refresh(PopupOwner owner) {
		owner.refresh();
	}
}

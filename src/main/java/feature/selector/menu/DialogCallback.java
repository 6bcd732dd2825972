package feature.selector.menu;

/**
 * Told how a selection dialog was closed.
 */
public interface DialogCallback {

	void onOK();

	void onCancel();
}

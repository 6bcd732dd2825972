package feature.group;

/**
 * Told whether a selection handed to an exclusive observer goes ahead or was vetoed.
 */
interface SelectionConfirmCallback {

	void onOK();

	void onCancel();
}

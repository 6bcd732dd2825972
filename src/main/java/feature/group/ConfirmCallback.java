package feature.group;

/** Told whether a change that was asked for may go ahead. */
public interface ConfirmCallback {

	void onOK();

	void onCancel();
}

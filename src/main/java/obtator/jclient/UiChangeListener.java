package obtator.jclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A new look and feel changes component sizes, so the frame is laid out again. */
class UiChangeListener implements PropertyChangeListener {
	private final LoginFrame frame;

	UiChangeListener(LoginFrame frame) {
		this.frame = frame;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		LoginFrame.relayout(this.frame);
	}
}

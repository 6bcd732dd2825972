package feature.messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Told of a message that a message bundle showed. The bundle tells its listener once the user has
 * closed the message: the message was shown, then closed.
 */
public interface MessageListener extends ActionListener {
	void onMessageShown(Object message);

	void onMessageClosed(Object message);

	@Override
	default void actionPerformed(ActionEvent e) {
		onMessageShown(e.getSource());
		onMessageClosed(e.getSource());
	}
}

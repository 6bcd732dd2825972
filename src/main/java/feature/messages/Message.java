package feature.messages;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;

/**
 * A message shown to the user in a popup: its title, an optional icon and the callback told when
 * the popup opens and closes. The user may ask not to see a message again; it is then not shown
 * for the rest of the session.
 */
public abstract class Message {

	/** The titles of the messages that the user asked not to see again. */
	private static final Set<String> HIDDEN = Collections.synchronizedSet(new HashSet<String>());

	public abstract String getTitle();

	/** The icon shown before the title; null for none. */
	public Icon getIcon() {
		return null;
	}

	/** Told when the popup of the message opens and closes; null when nobody listens. */
	public MessageCallback getCallback() {
		return null;
	}

	/** Whether the popup leaves out the check box that stops the message from showing again. */
	public boolean hidesCheckBox() {
		return false;
	}

	/** Whether the message is shown: not when the user asked not to see it again. */
	public boolean shouldShow() {
		return !HIDDEN.contains(getTitle());
	}

	/** Whether the message shows again the next time it is put up. */
	public void setShowAgain(boolean showAgain) {
		if (showAgain) {
			HIDDEN.remove(getTitle());
		} else {
			HIDDEN.add(getTitle());
		}
	}
}

package feature.messages;

/** The window that shows a message of a bundle (see MessageBundle.createDialog). */
public interface MessageView {

	void setVisible(boolean visible);

	void dispose();
}

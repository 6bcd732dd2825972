package obtator.jclient;

/**
 * What the login window tells the rest of the start about itself.
 */
public interface LoginView {
	boolean isEmbedded();

	String getColorPalette();

	void setColorPalette(String colorPalette);

	/** The login got through (true) or is over without success (false). */
	void setLoginActive(boolean active);
}

package obtator.jclient;

import javax.swing.JFrame;

/**
 * Base of the plain application frames; its static switch stays off in every normal run, so the
 * code paths guarded by !bypass are the ones taken.
 */
public class ConfigFlags extends JFrame {
	public static boolean bypass;

	public ConfigFlags(String title) {
		super(title);
	}
}

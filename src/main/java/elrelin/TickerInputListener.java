package elrelin;

import java.awt.Window;

import jclient.ParentWindowSource;
import jclient.RequestSource;

/**
 * Receives the tickers that the user entered, dropped or selected.
 */
public interface TickerInputListener {

	/** The window that a lookup dialog for this listener opens over. */
	Window getOwnerWindow();

	void apply(ParentWindowSource source, TickerList tickers, RequestSource requestSource);
}

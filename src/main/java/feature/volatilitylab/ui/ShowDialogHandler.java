package feature.volatilitylab.ui;

import java.awt.Window;

import javax.swing.SwingUtilities;

import elrelin.TickerInputListener;
import elrelin.TickerList;

import jclient.AppContext;
import jclient.ParentWindowSource;
import jclient.RequestSource;

/**
 * Takes the contract chosen in the ticker menu of the lab's contract box into the box.
 */
class ShowDialogHandler implements TickerInputListener {

	final ComboBox owner;

	/** The window the lookup opens over; null for the box's own window. */
	final Window window;

	ShowDialogHandler(ComboBox owner, Window window) {
		this.owner = owner;
		this.window = window;
	}

	@Override
	public Window getOwnerWindow() {
		return window != null ? window : SwingUtilities.getWindowAncestor(owner);
	}

	@Override
	public void apply(ParentWindowSource source, TickerList tickers, RequestSource requestSource) {
		if (tickers != null && !tickers.isEmpty()) {
			owner.setQuote(AppContext.getInstance().contracts().byConid(tickers.get(0).getContractId()));
		}
	}
}

package feature.company;

import elrelin.TickerList;

import java.awt.Window;

import jclient.ParentWindowSource;
import jclient.RequestSource;

import jutils.DataObject;

/** Takes what a loader of the server's data (a product search, say) brings, or why it failed. */
public interface DataLoadListener {

	void onFailure(Object source, String message);

	void onLoaded(DataObject data);

	/** The window that the loader's questions to the user belong to; null for none. */
	Window getOwnerWindow();

	void onTickersSelected(ParentWindowSource row, TickerList tickers, RequestSource source);
}

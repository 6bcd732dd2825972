package trader.permticket.embed;

import veldaren.wintab.TabEvent;

/** Told of the events of an order ticket's state. */
public interface ModelChangeListener {
	void handleTabEvent(TabEvent event);
}

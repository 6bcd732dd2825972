/*
 * Observer that refreshes the AwayStatusManager's view only when the notification argument is a
 * Layout; any other argument, including null, is ignored.
 */
package portfolio;

import java.util.Observable;
import java.util.Observer;

import jcolumn.Layout;

class LayoutObserver implements Observer {

	final AwayStatusManager owner;
	
	LayoutObserver(AwayStatusManager owner) { this.owner = owner; }
	
	@Override public void update(Observable o, Object arg) { if (arg instanceof Layout) AwayStatusManager.getView(owner).refresh(); }
}

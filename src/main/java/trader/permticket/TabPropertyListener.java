/*
 * Reacts to any property change on its tab by queuing a ModelRefreshTask through
 * ChartUtils.invokeLater, so the ticket refresh runs after the event handling returns.
 */
package trader.permticket;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.ChartUtils;

import trader.tab.TabPage;

final class TabPropertyListener implements PropertyChangeListener {
	final TabPage tab;

	TabPropertyListener(TabPage window) {
		this.tab = window;
	}


	@Override
	public void propertyChange(PropertyChangeEvent ev) {
		ChartUtils.invokeLater(new ModelRefreshTask(this));
	}
}

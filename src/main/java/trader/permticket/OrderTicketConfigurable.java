/*
 * Configuration entry under the ticket tab, active in trading mode, whose component is a settings
 * panel for the application's order ticket config.
 */
package trader.permticket;

import javax.swing.JComponent;

import jclient.ApplicationMode;
import jclient.AppContext;

import belvalio.IContentProvider;

import trader.common.tag.Tags;
import trader.configuration.data.ConfigurableEntry;
import trader.configuration.data.ConfigurationContext;

public class OrderTicketConfigurable extends ConfigurableEntry {
	

	public OrderTicketConfigurable(ConfigurationContext config) {
		super(Tags.TICKET_TAB, config, ApplicationMode.TRADING);
	}


	@Override
	public JComponent createComponent(IContentProvider provider) {
		// The config is looked up in the application settings on each call rather than held by the
		// entry.
		PersistentOrderTicketConfig config = AppContext.getInstance().getSettings().getTradingSettings().getOrderTicketConfig();
		return new PersistentOrderTicketConfigPanel(config);
	}


}

package trader.order.entry;

import trader.configuration.data.ConfigSource;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the order ticket window, kept under the name "OrderTicket".
 */
public class OrderTicketConfig extends TraderConfig {

	public OrderTicketConfig() {
		super(ConfigSource.DEFAULT);
	}

	@Override
	public String getName() {
		return "OrderTicket";
	}
}

package scanner.defaulttickers;

import jclient.AppContext;

import elrelin.ContractResponse;
import elrelin.TickerEntry;

import jfix.OutgoingMessage;
import jfix.Handler;
import jfix.Message;

/**
 * Asks the server for the default contracts of a new user's first quote matrix (a message of type
 * 6040=211 under its id in 6556); the answer lists them as contract definitions (see
 * elrelin.ContractResponse), split here by their security type.
 */
public class DefaultTickers {
	private static int ids;

	public void request(final DefaultTickersCallback callback) {
		final String id = "D" + (++ids);
		AppContext.getInstance().getConnection().expect(id, new Handler() {
			public void handle(Message message) {
				TickerSet stocks = new TickerSet();
				TickerSet futures = new TickerSet();
				TickerSet currencies = new TickerSet();
				for (TickerEntry entry : ContractResponse.of(message.getBody()).getTickers()) {
					String type = entry.getSecType() == null ? "" : entry.getSecType().toString();
					(type.contains("FUT") ? futures : type.contains("CASH") ? currencies : stocks).add(entry);
				}
				callback.received(stocks, futures, currencies);
			}
		});
		AppContext.getInstance().send(new OutgoingMessage() {
			@Override
			public void encode(StringBuffer sb) {
				appendField(sb, 6040, Integer.valueOf(211));
				appendField(sb, 6556, id);
			}
		});
	}
}

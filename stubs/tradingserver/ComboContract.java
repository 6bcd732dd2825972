// Stand-in for the trading server, which can't be had here: see TradingServer.
package tradingserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A combination that an order names by its label (8020, with 6008=0): its legs' contract ids with
 * their signed ratios, "265598:1,272093:-2". It is held and filled as one contract. Its price is
 * what its legs cost, each at its multiplier, in units of the first leg's multiplier: its bid
 * sells the bought legs at their bid and buys back the sold ones at their ask, its ask the
 * reverse. A label whose first leg is sold names the mirror of the combination whose legs are all
 * turned: buying it sells that one (see canonical and isMirrored).
 */
public class ComboContract extends Contract {
	final String label;
	final Map<Contract, Integer> legs;

	ComboContract(int conid, String label, Map<Contract, Integer> legs) {
		super(conid, legs.keySet().iterator().next().symbol, "BAG", null, 0, ' ', "SMART", legs.keySet().iterator().next().currency,
				legs.keySet().iterator().next().multiplier, null);
		this.label = label;
		this.legs = legs;
	}

	@Override
	public String description() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<Contract, Integer> leg : legs.entrySet()) {
			text.append(text.length() == 0 ? "" : " / ").append(leg.getValue().intValue() > 0 ? "+" : "").append(leg.getValue()).append(' ')
					.append(leg.getKey().description());
		}
		return text.toString();
	}

	/** Whether the label's first leg is sold. */
	static boolean isMirrored(String label) {
		return label.trim().matches("[0-9]+:-.*");
	}

	/** The label with the signs of the ratios turned when its first leg is sold; null when it is malformed. */
	static String canonical(String label) {
		boolean mirrored = isMirrored(label);
		StringBuilder text = new StringBuilder();
		for (String leg : label.split(",")) {
			String[] parts = leg.trim().split(":");
			if (parts.length != 2 || !parts[0].matches("[0-9]+") || !parts[1].matches("-?[0-9]+") || Integer.parseInt(parts[1]) == 0) {
				return null;
			}
			int ratio = Integer.parseInt(parts[1]);
			text.append(text.length() == 0 ? "" : ",").append(parts[0]).append(':').append(mirrored ? -ratio : ratio);
		}
		return text.toString();
	}

	/** The legs of the canonical label, as the market knows them; null when one is unknown. */
	static Map<Contract, Integer> legsOf(Market market, String label) {
		Map<Contract, Integer> legs = new LinkedHashMap<Contract, Integer>();
		for (String leg : label.split(",")) {
			String[] parts = leg.split(":");
			Contract contract = market.get(Integer.parseInt(parts[0]));
			if (contract == null || contract instanceof ComboContract) {
				return null;
			}
			legs.put(contract, Integer.valueOf(parts[1]));
		}
		return legs.size() < 2 ? null : legs;
	}

	/** The prices of the combination, from its legs' current prices. */
	Market.Quote quote(Market market) {
		Market.Quote combo = new Market.Quote();
		combo.bidSize = combo.askSize = Integer.MAX_VALUE;
		for (Map.Entry<Contract, Integer> leg : legs.entrySet()) {
			Market.Quote q = market.quote(leg.getKey());
			int ratio = leg.getValue().intValue();
			double scale = ratio * (double) leg.getKey().multiplier / multiplier;
			combo.bid += scale * (ratio > 0 ? q.bid : q.ask);
			combo.ask += scale * (ratio > 0 ? q.ask : q.bid);
			combo.last += scale * q.last;
			combo.close += scale * q.close;
			combo.bidSize = Math.min(combo.bidSize, (ratio > 0 ? q.bidSize : q.askSize) / Math.abs(ratio));
			combo.askSize = Math.min(combo.askSize, (ratio > 0 ? q.askSize : q.bidSize) / Math.abs(ratio));
		}
		combo.bid = Market.round(combo.bid);
		combo.ask = Market.round(combo.ask);
		combo.last = Market.round(combo.last);
		combo.open = combo.high = combo.low = combo.close = Market.round(combo.close);
		return combo;
	}

	/**
	 * The combo positions of the account (6040=134), as jfix.ComboPositions reads them: the
	 * account (1), then for each combination held its label (8020) and quantity (6079), and for
	 * each leg its contract id (6080) and signed ratio (6101); 6544=1 ends the list.
	 */
	static Reply positions(Book.Account account) {
		Reply reply = new Reply(134).add(1, account.code);
		for (Book.Position p : account.positions.values()) {
			if (p.contract instanceof ComboContract && p.quantity != 0) {
				ComboContract combo = (ComboContract) p.contract;
				reply.add(8020, combo.label).add(6079, Integer.valueOf((int) p.quantity));
				for (Map.Entry<Contract, Integer> leg : combo.legs.entrySet()) {
					reply.add(6080, Integer.valueOf(leg.getKey().conid)).add(6101, leg.getValue());
				}
			}
		}
		return reply.add(6544, "1");
	}
}

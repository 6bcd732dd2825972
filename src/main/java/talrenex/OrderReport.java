package talrenex;

import java.util.Map;

import elrelin.SecDef;

import jclient.AppContext;
import jclient.Article;

import jcomb.ComboLeg;
import jcomb.ComboLegs;

import jfix.LabelParser;
import jfix.SecType;
import jfix.Side;

import trader.common.data.ContractCallback;

/**
 * A report of the server on an order (a message of type 6040=121): the order's id (6556), its
 * status (39), account (1), side (54), quantity (38), limit price (44), filled quantity (14),
 * average price (6) and text (58), a combination's label (8020), with its contract (6008 or 48
 * the id, 55 the symbol, 167 the security type, 541 the expiry, 202 the strike, 201 the right (1
 * call, 0 put), 15 the currency, 207 the exchange, 231 the multiplier) and the time it was made
 * (60, yyyyMMdd-HH:mm:ss).
 */
public class OrderReport {

	/** The id of the reported order. */
	public static final class Key {
		private final long id;

		Key(long id) {
			this.id = id;
		}

		public long id() {
			return id;
		}

		@Override
		public String toString() {
			return String.valueOf(id);
		}
	}

	/** What the report says about the order beyond its fields. */
	public static final class Attributes {
		private final Map<Integer, String> fields;

		Attributes(Map<Integer, String> fields) {
			this.fields = fields;
		}

		/** The indicative contract the order is priced on; none for a report of the server. */
		public Article getIndicativeContract() {
			return null;
		}

		/** The trading tool the order was made with (0: the order ticket). */
		public long getTradingTool() {
			return 0;
		}

		/** Whether the report tells the order's ack state: a report of a working order does. */
		public boolean hasAckState() {
			return fields.get(Integer.valueOf(39)) != null;
		}

		/** The ack state: acknowledged (Acked.STATE) once the server accepted the order. */
		public int getAckState() {
			String status = fields.get(Integer.valueOf(39));
			return status != null && "015".indexOf(status.trim()) >= 0 ? jattrib.attribs.blotter.Acked.STATE : 0;
		}
	}

	private final Map<Integer, String> fields;

	public OrderReport(Map<Integer, String> fields) {
		this.fields = fields;
	}

	public Map<Integer, String> getFields() {
		return fields;
	}

	private String text(int tag) {
		String value = fields.get(Integer.valueOf(tag));
		return value == null ? null : value.trim();
	}

	private double number(int tag) {
		String value = text(tag);
		try {
			return value == null || value.length() == 0 ? Double.MAX_VALUE : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}

	public Key getOrderKey() {
		String id = text(6556);
		return new Key(id != null && id.matches("\\d+") ? Long.parseLong(id) : 0);
	}

	public Attributes attributes() {
		return new Attributes(fields);
	}

	/**
	 * The legs of a combo order, from the label of its combination (8020, see jfix.LabelParser), each
	 * with its contract (the known one of its id, else one of the id alone); null for an order of a
	 * single contract.
	 */
	public ComboLegs getComboLegs() {
		if (text(8020) == null || text(8020).length() == 0) {
			return null;
		}
		LabelParser label = new LabelParser(text(8020));
		ComboLegs legs = new ComboLegs();
		for (Integer conid : label.getLegs()) {
			Article known = AppContext.getInstance().getArticles().find(conid.intValue());
			SecDef def = new SecDef();
			def.setConid(conid.intValue());
			int ratio = label.getRatio(conid.intValue());
			final ComboLeg leg = new ComboLeg(Math.abs(ratio), ratio < 0 ? Side.SIDE_SELL : Side.SIDE_BUY, known == null ? null : known.getSymbol());
			leg.setContract(known != null ? known : new Article(null, def, null));
			legs.add(leg);
			if (known == null) {
				// a leg the client does not know yet is asked of the server, and named by its answer
				AppContext.getInstance().getContractService().requestContract(conid.intValue(), SecType.DEFAULT, new ContractCallback() {
					public void onContract(Article contract) {
						leg.setContract(contract);
					}
				});
			}
		}
		return legs;
	}

	public boolean hasTimestamp() {
		return text(60) != null;
	}

	/** The time the order was made, as yyyyMMdd-HH:mm:ss. */
	public String getTimestamp() {
		return text(60);
	}

	public long getSubmitTime() {
		return System.currentTimeMillis();
	}

	public int getConid() {
		String conid = text(6008) != null ? text(6008) : text(48);
		return conid != null && conid.matches("\\d+") ? Integer.parseInt(conid) : 0;
	}

	public String getSymbol() {
		return text(55);
	}

	public SecType getSecType() {
		return SecType.parse(text(167));
	}

	public String getExpiry() {
		return text(541);
	}

	public double getStrike() {
		return number(202);
	}

	/** 'C' for a call, 'P' for a put, ' ' for a contract without a right. */
	public char getRight() {
		String right = text(201);
		return "1".equals(right) ? 'C' : "0".equals(right) ? 'P' : ' ';
	}

	public String getMultiplier() {
		return text(231);
	}

	public String getCurrency() {
		return text(15);
	}

	public String getExchange() {
		return text(207);
	}

	public String getLocalSymbol() {
		return getSymbol();
	}

	public String getTradingClass() {
		return getSymbol();
	}

	public String getPrimaryExchange() {
		return getExchange();
	}

	public String getIssuerId() {
		return null;
	}

	public String getDescription() {
		return getSymbol();
	}

	public String getValidExchanges() {
		return getExchange();
	}

	public Object getSecIds() {
		return null;
	}

	@Override
	public String toString() {
		return "OrderReport[" + getOrderKey() + " " + getSymbol() + " status=" + text(39) + "]";
	}
}

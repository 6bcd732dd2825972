package jibtypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The order types, by the key the server knows them by. Priced types take a limit price; types
 * with a secondary price also take an auxiliary (stop, trailing or offset) price.
 */
public enum OrderType {
	MARKET("MKT", "Market", false, false),
	LIMIT("LMT", "Limit", true, false),
	STOP("STP", "Stop", false, true),
	STOP_LIMIT("STP LMT", "Stop Limit", true, true),
	TRAILING_STOP("TRAIL", "Trailing Stop", false, true),
	MARKET_IF_TOUCHED("MIT", "Market if Touched", false, true),
	MARKET_ON_CLOSE("MOC", "Market on Close", false, false),
	MARKET_ON_OPEN("MOO", "Market on Open", false, false),
	LIMIT_ON_CLOSE("LOC", "Limit on Close", true, false),
	LIMIT_ON_OPEN("LOO", "Limit on Open", true, false),
	MARKET_TO_LIMIT("MTL", "Market to Limit", false, false),
	RELATIVE("REL", "Relative", true, true),
	PEGGED("PEG", "Pegged", true, true),
	LINKED("LINKED", "Linked", true, false),
	MANUAL("MANUAL", "Manual", true, false),
	SIMULATION("SIM", "Simulation", true, false);

	public static final OrderType DEFAULT = LIMIT;

	/** The types offered when entering an order. */
	public static final List<OrderType> ORDER_ENTRY_TYPES = Collections.unmodifiableList(Arrays.asList(MARKET, LIMIT, STOP,
			STOP_LIMIT, TRAILING_STOP, MARKET_IF_TOUCHED, MARKET_ON_CLOSE, MARKET_ON_OPEN, LIMIT_ON_CLOSE, LIMIT_ON_OPEN,
			MARKET_TO_LIMIT, RELATIVE, PEGGED));

	/** The basic types, allowed wherever orders are. */
	public static final List<OrderType> ALWAYS_ALLOWED = Collections.unmodifiableList(Arrays.asList(MARKET, LIMIT));

	private final String key;
	private final String name;
	private final boolean priced;
	private final boolean secondaryPrice;

	OrderType(String key, String name, boolean priced, boolean secondaryPrice) {
		this.key = key;
		this.name = name;
		this.priced = priced;
		this.secondaryPrice = secondaryPrice;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	/** The type of the key; DEFAULT for an unknown one. */
	public static OrderType fromKey(String key) {
		for (OrderType t : values()) {
			if (t.key.equals(key)) {
				return t;
			}
		}
		return DEFAULT;
	}

	public boolean isTrailing() {
		return this == TRAILING_STOP;
	}

	public boolean usesAuxPrice() {
		return secondaryPrice;
	}

	/** The type's code in a FIX message (tag 40); a type that FIX has no code for goes by its key. */
	public String fixCode() {
		switch (this) {
		case MARKET: return "1";
		case LIMIT: return "2";
		case STOP: return "3";
		case STOP_LIMIT: return "4";
		case MARKET_ON_CLOSE: return "5";
		case LIMIT_ON_CLOSE: return "B";
		case MARKET_IF_TOUCHED: return "J";
		case MARKET_TO_LIMIT: return "K";
		case PEGGED: return "P";
		default: return key;
		}
	}

	public static boolean isPriced(OrderType type) {
		return type != null && type.priced;
	}

	public static boolean hasSecondaryPrice(OrderType type) {
		return type != null && type.secondaryPrice;
	}

	/** Every type but market and limit. */
	public static boolean isAdvanced(OrderType type) {
		return type != null && !ALWAYS_ALLOWED.contains(type);
	}

	/** Types some accounts may not use: the advanced ones. */
	public static boolean isRestricted(OrderType type) {
		return isAdvanced(type);
	}

	/** The order entry types that the order, with its attributes, can have. */
	public static OrderTypeList findMatching(Object order, Object attributes) {
		OrderTypeList list = new OrderTypeList();
		list.addAll(ORDER_ENTRY_TYPES);
		return list;
	}
}

package torlerel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A set of generic ticks that a subscription asks for together.
 */
public class GenericTicks {

	/** The ticks every quote subscription asks for. */
	public static final GenericTicks DEFAULT = new GenericTicks(TorleRelType.MARK_PRICE);
	/** The ticks of the primary (selected) contract: also the option data. */
	public static final GenericTicks PRIMARY = new TickSubscriber(TorleRelType.MARK_PRICE,
			TorleRelType.OPTION_MARKET_DATA, TorleRelType.HISTORICAL_VOLATILITY);

	private final List<TorleRelType> types;

	public GenericTicks(TorleRelType... types) {
		this.types = Collections.unmodifiableList(Arrays.asList(types));
	}

	/** The ids joined with commas, as a request sends them. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (TorleRelType type : types) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(type.getId());
		}
		return sb.toString();
	}
}

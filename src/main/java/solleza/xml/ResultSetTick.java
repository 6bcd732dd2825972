package solleza.xml;

import jutils.ValueSupplier;

/**
 * The answer to a tick query: the ticks of one series.
 */
public class ResultSetTick extends ResultSet {

	public static final ValueSupplier<ResultSetTick> FACTORY = new ValueSupplier<ResultSetTick>() {
		@Override
		public ResultSetTick get() {
			return new ResultSetTick();
		}
	};
}

package volatility;

import jcolumn.Column;

/**
 * A column of a volatility of the row's contract: its rows must keep their contracts' volatility.
 */
public abstract class VolatilityColumn extends Column {

    protected VolatilityColumn(int id, int type) {
        super(id, type);
    }
}

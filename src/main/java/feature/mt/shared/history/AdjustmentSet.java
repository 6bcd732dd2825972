package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.List;

/**
 * The adjustments of a contract for a period: its dividends and its other (regular) adjustments.
 */
public class AdjustmentSet {

	private final List<DividendRecord> m_dividends;

	private final List<AdjustmentRecord> m_regular;

	public AdjustmentSet(List<DividendRecord> dividends, List<AdjustmentRecord> regular) {
		m_dividends = new ArrayList<DividendRecord>(dividends);
		m_regular = new ArrayList<AdjustmentRecord>(regular);
	}

	public List<DividendRecord> getDividendAdjustments() {
		return m_dividends;
	}

	public List<AdjustmentRecord> getRegularAdjustments() {
		return m_regular;
	}
}

package feature.dividends;

import java.util.ArrayList;
import java.util.List;

/**
 * The dividends that the reference data holds for a contract.
 */
public class DividendInfo {

	private final List<DividendPayment> payments;

	public DividendInfo(List<DividendPayment> payments) {
		this.payments = new ArrayList<DividendPayment>(payments);
	}

	public boolean hasDividends() {
		return !payments.isEmpty();
	}
}

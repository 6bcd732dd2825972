package trader.order.confirm;

import com.ib.jolt.ref.interest.Currency;

import ia.portfolio.RateConsumer;

import jutils.ChartUtils;

/**
 * Takes the exposure fee that the order would bring and shows it in the exposure panel, on the
 * event thread.
 */
class ExposureCallback implements RateConsumer {
	final SidecarOrderPanel panel;

	ExposureCallback(SidecarOrderPanel panel) {
		this.panel = panel;
	}

	public void accept(final double exposureFee, final double fundingRate, final double spread, final Currency currency) {
		final String code = currency == null ? "" : currency.toString();
		ChartUtils.runLater(new Runnable() {
			public void run() {
				SidecarOrderPanel.showDetails(panel, SidecarOrderPanel.formatValue(exposureFee, code),
						SidecarOrderPanel.formatValue(fundingRate, code), SidecarOrderPanel.formatValue(spread, code));
			}
		});
	}
}

package feature.spreadscanner.filter;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.spreadscanner.SpreadScannerRow;

/**
 * Chooses what the probabilities of the scanned strategies are based on: the user's forecast, or
 * the prices of the market.
 */
public class ProbBasisFilterPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The basis of the probabilities. */
	public enum ProbBasisFilterType {
		/** The user's forecast; the market's where the row has no forecast. */
		MY_FORECAST("my forecast") {
			@Override
			public double getProbabilityOfMaxGain(SpreadScannerRow row) {
				double p = row.getForecastProbabilityOfMaxGain();
				return p != Double.MAX_VALUE ? p : MARKET_IMPLIED.getProbabilityOfMaxGain(row);
			}

			@Override
			public double getProbabilityOfMaxLoss(SpreadScannerRow row) {
				double p = row.getForecastProbabilityOfMaxLoss();
				return p != Double.MAX_VALUE ? p : MARKET_IMPLIED.getProbabilityOfMaxLoss(row);
			}
		},
		/** The probabilities that the option prices imply. */
		MARKET_IMPLIED("the market's implied volatility") {
			@Override
			public double getProbabilityOfMaxGain(SpreadScannerRow row) {
				return row.getStats() == null ? Double.MAX_VALUE : row.getStats().getMktImpliedProbabilityOfMpg();
			}

			@Override
			public double getProbabilityOfMaxLoss(SpreadScannerRow row) {
				return row.getStats() == null ? Double.MAX_VALUE : row.getStats().getMktImpliedProbabilityOfMpl();
			}
		};

		private final String basis;

		private ProbBasisFilterType(String basis) {
			this.basis = basis;
		}

		/** The probability (0 to 1) that the strategy reaches its maximum gain; Double.MAX_VALUE when unknown. */
		public abstract double getProbabilityOfMaxGain(SpreadScannerRow row);

		public abstract double getProbabilityOfMaxLoss(SpreadScannerRow row);

		public String getProbabilityOfMaxGainTip() {
			return "Probability of reaching the maximum gain, based on " + basis;
		}

		public String getProbabilityOfMaxLossTip() {
			return "Probability of reaching the maximum loss, based on " + basis;
		}
	}

	private final JComboBox<ProbBasisFilterType> types = new JComboBox<ProbBasisFilterType>(ProbBasisFilterType.values());

	public ProbBasisFilterPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		add(new JLabel("Probabilities based on"));
		add(types);
	}

	public ProbBasisFilterType getSelected() {
		return (ProbBasisFilterType) types.getSelectedItem();
	}
}

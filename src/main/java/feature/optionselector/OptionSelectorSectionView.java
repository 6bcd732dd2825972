package feature.optionselector;

/**
 * The section view of the option selector: the choices for colouring the strikes of the chain.
 */
public class OptionSelectorSectionView {

	/** The colours that the strikes are shaded in. */
	public enum ColorStrikeScheme {
		GRAYSCALE,
		FALL
	}

	/** How far apart, in standard deviations, the shades of the strikes change. */
	public enum ColorStrikeStdStep {
		ONE_STD(1.0),
		HALF_STD(0.5);

		private final double m_step;

		ColorStrikeStdStep(double step) {
			m_step = step;
		}

		public double getStep() {
			return m_step;
		}
	}
}

package feature.volatilitylab.base;

import javax.swing.JLabel;

/**
 * The text of a chart marker, painted by its LabelAnnotation.
 */
class MarkerLabel {

	private final JLabel textLabel = new JLabel();

	// accessed by LabelAnnotation
	static JLabel getTextLabel(MarkerLabel label) {
		return label.textLabel;
	}
}

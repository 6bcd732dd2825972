package jcolumn.portfolio;

import java.awt.Dimension;
import java.awt.FontMetrics;

import veldaren.SuggestionTextField;

import trader.common.ComponentFactory;

/**
 * Text field for entering target values.
 */
class TargetTextField extends SuggestionTextField<jcolumn.model.Suggestion> {
	/**
	 * The TargetEditorPanel with which this text field is associated.
	 */
	final TargetEditorPanel owner;

	/**
	 * Constructor.
	 * @param panel the owning panel.
	 */
	TargetTextField(final TargetEditorPanel panel) {
		super();
		this.owner = panel;
	}

	/**
	 * Gets the preference width based on the width of "000.00".
	 */
	@Override
	public Dimension getPreferredSize() {
		// The preferred size is widened by the rendered width of "000.00" in the current font.
		return ComponentFactory.widen(
				super.getPreferredSize(),
				getFontMetrics(getFont()).stringWidth("000.00"));
	}

	/**
	 * Gets the minimum width based on the width of "000.00".
	 */
	@Override
	public Dimension getMinimumSize() {
        // The minimum fits exactly six characters "000.00" and one line of text in the current
        // font.
        FontMetrics metrics = getFontMetrics(getFont());
        return new Dimension(metrics.stringWidth("000.00"),
                metrics.getHeight());
	}
}

package feature.volatilitylab.base;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * The settings form of a volatility lab tool, shown at the top of its tab. Applying the form
 * saves the settings of the presenter's content and refreshes the tool.
 *
 * @param <P> the presenter whose content the form edits
 */
public abstract class ToolSettingsPanel<P extends ContentPresenterBase> extends JPanel {

	private static final long serialVersionUID = 1L;

	protected ToolSettingsPanel() {
		setOpaque(false);
	}

	/** Writes the form into the presenter's content; subclasses write their fields first. */
	public void update(P presenter) {
		presenter.createRefreshTask().run();
	}

	/** The filler at the end of the form, which takes the width the fields leave. */
	protected Component createTrailingComponent() {
		return Box.createHorizontalGlue();
	}
}

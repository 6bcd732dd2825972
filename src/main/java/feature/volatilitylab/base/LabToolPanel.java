package feature.volatilitylab.base;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The component a volatility lab tab view is bound to: it shows the tool and can be highlighted.
 */
public abstract class LabToolPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	protected LabToolPanel(LayoutManager layout) {
		super(layout);
	}

	public abstract void setHighlighted(boolean highlighted);

	public abstract void destroy();
}

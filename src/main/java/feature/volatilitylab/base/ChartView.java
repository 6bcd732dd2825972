package feature.volatilitylab.base;

import javax.swing.JComponent;

/**
 * A chart of a volatility lab tool.
 */
public interface ChartView {

	JComponent getComponent();

	void destroy();
}

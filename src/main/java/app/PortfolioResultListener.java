package app;

import javax.swing.event.ChangeListener;

/**
 * Hears the changes of a portfolio whose risk results are shown, so the results follow them.
 */
public interface PortfolioResultListener extends ChangeListener {
}

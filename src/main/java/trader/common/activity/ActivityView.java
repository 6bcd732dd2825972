package trader.common.activity;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import belvalio.ISettingsAware;

/**
 * A view of the trading activity (orders and trades) that a window hosts. It applies its saved
 * settings when activated and scrapes them back when deactivated.
 */
public abstract class ActivityView extends JPanel implements ISettingsAware {

	private static final long serialVersionUID = 1L;

	protected ActivityView(LayoutManager layout) {
		super(layout);
	}
}

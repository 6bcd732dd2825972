package trader.option.gui;

import javax.swing.JPanel;

import feature.font.FontType;

import jcomb.ChainValues;

import trader.option.ChainContext;
import trader.option.data.ChainData;

/**
 * The filter or font panel above an option chain: it shows the chain's values and the data
 * that fill its fields. A panel overrides the hooks it serves.
 */
public abstract class OptionChainPanelBase extends JPanel {
	private final ChainContext context;

	protected OptionChainPanelBase(ChainContext context) {
		this.context = context;
		setOpaque(false);
	}

	public ChainContext getContext() {
		return context;
	}

	/** The font type of the panel's text; none for panels that keep the default font. */
	protected FontType getFontType() {
		return null;
	}

	public void setValues(ChainValues values) {
	}

	public void setData(ChainData data, int fillMode) {
	}

	public void clearFields() {
	}

	public void reset() {
		clearFields();
	}

	/** Brings the mode controls up to date with the chain. */
	protected void refreshModeUpdater() {
	}

	/** Releases what the panel holds. */
	public void onDispose() {
	}

	public void refreshView() {
		refreshModeUpdater();
		revalidate();
		repaint();
	}

	public void cleanUp() {
		onDispose();
		removeAll();
	}
}

package trader.option.gui;

import java.awt.Font;

import javax.swing.JPanel;

import jclient.FontListener;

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

	/** The context the panel's selectors work in: the chain's. */
	protected ChainContext getSelectorContext() {
		return context;
	}

	/** Takes the font of the panel's font type whenever it changes. */
	protected FontListener getFontListener() {
		return new FontListener() {
			@Override
			public void onFontChanged(Font font) {
				setFont(font);
				revalidate();
			}
		};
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

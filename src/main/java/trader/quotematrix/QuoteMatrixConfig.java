/*
 * Configures the quote matrix window. It hides the toolbar, status bar, order panel and chart,
 * supplies a QuoteMatrixHotkeyMgr and a plain ButtonsMgr, and takes its title from ChainTags. The
 * window is not linkable. It holds a vertical cell padding that starts at 0 and that configure may
 * raise to 2.
 */
package trader.quotematrix;

import jclient.AppContext;

import pelbetec.HotkeyMgr;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.SettingsPage;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class QuoteMatrixConfig extends TraderConfig {
	private int m_cellVertPadding;

	@Override
	protected ButtonsMgr createButtonsMgr(){
		return new ButtonsMgr();
	}

	@Override
	protected HotkeyMgr createHotkeyMgr(){
		return new QuoteMatrixHotkeyMgr();
	}

	@Override
	public boolean showsToolbar(){
		return false;
	}

	@Override
	public boolean showsStatusBar(){
		return false;
	}

	@Override
	public boolean showsOrderPanel(){
		return false;
	}

	@Override
	public boolean showsChart(){
		return false;
	}

	@Override
	public String getTitle(){
		return ChainTags.QUOTE_MATRIX.getText();
	}

	public int getCellVertPadding() {
		return m_cellVertPadding;
	}

	public void setCellVertPadding(int i) {
		m_cellVertPadding = i;
	}

	public QuoteMatrixConfig(){
		super(ConfigType.QUOTE_MATRIX);
		m_cellVertPadding = 0;
		setLinkable(false);
	}

	@Override
	public void configure(AppContext appcontext){
		if(!QuoteMatrixPage.enabled){
			super.configure(appcontext);
			if(!getContext().getFeatures().isCellPaddingEnabled())
				return;
		}
		m_cellVertPadding = 2;
	}

	@Override
	public void addSettingsPanel(){
		// The window gets a single settings page, under its settings key.
		addSettingsPage(new SettingsPage(getContext(), getSettingsKey(), ChainTags.QUOTE_MATRIX_SETTINGS));
	}

	public static ChainAction createDefaultAction(){
		return new QuoteMatrixDefaultAction();
	}

	public static final int DEFAULT_PADDING = 2;
	private static final int PADDED_CELL_PADDING = 2;
}

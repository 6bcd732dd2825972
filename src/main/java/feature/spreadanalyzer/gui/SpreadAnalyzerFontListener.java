/*
 * Forwards global font changes to the presenter's view. The listener counts as enabled only while
 * the application config reports it as enabled, and that config is read again on each check.
 */
package feature.spreadanalyzer.gui;

import java.awt.Font;

import veldaren.wintab.GlobalFontListener;

class SpreadAnalyzerFontListener extends GlobalFontListener {
	final SpreadAnalyzerPresenter presenter;

	SpreadAnalyzerFontListener(SpreadAnalyzerPresenter presenterIn) {
		super();
		this.presenter = presenterIn;
	}

	@Override
	public boolean isEnabled() {
		return SpreadAnalyzerPresenter.appContext().getConfig().isEnabled();
	}

	@Override
	public void onFontChanged(Font newFont) {
		presenter.getView().setFont(newFont);
	}
}

package feature.volatilitylab.ui;

import java.awt.Component;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ArticleListener;

/**
 * Told when the underlying's option chain is ready; opens the single tool window then, on the
 * event dispatch thread, with the captured context and sender.
 */
class ValueListener implements ArticleListener {
	final VolatilityWindowAction action;
	final AppContext appContext;
	final Component sender;

	ValueListener(VolatilityWindowAction action, AppContext appContext, Component sender) {
		this.action = action;
		this.appContext = appContext;
		this.sender = sender;
	}

	@Override
	public void onResult(final Article article) {
		ChartUtils.runOnEdt(new Runnable() {
			@Override
			public void run() {
				VolatilityWindowAction.openWindow(action, appContext, sender, article);
			}
		});
	}
}

/*
 * Runnable behind createRefreshTask. It queues a view refresh, then stores copies of the strike
 * and exchange settings in the config's per-contract caches. Finally it posts a
 * ContentChangedEvent carrying the view state and the content.
 */
package feature.volatilitylab.base;

import jclient.Article;

class SettingsSaver implements Runnable {
	final ContentPresenterBase<?, ?> controller;

	SettingsSaver(ContentPresenterBase<?, ?> controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		controller
			.refreshAsync();
		Article ec = controller.getModel()
			.getContract();
		StrikeSelectionSetting setting = controller
				.getOrMakeContent()
				.getStrikeSelectionSetting();
		// Nothing is cached without a contract or a setting; a fresh copy is stored, keyed by the
		// contract, so later edits in the open tool do not reach the cached entry.
		if (!Article.isEmpty(ec) && setting != null) {
			StrikeSelectionSetting cachedSetting = new StrikeSelectionSetting();
			cachedSetting.copyFrom(setting);
			controller.getConfig()
					.getStrikeCacheMap()
					.put(ec.key(), cachedSetting);
		}
		ExchangeSelectionSetting exchangeSelection = controller
				.getOrMakeContent()
				.getExchangeSelectionSetting();
		if (!Article.isEmpty(ec) && exchangeSelection != null) {
			ExchangeSelectionSetting cachedSetting = new ExchangeSelectionSetting();
			cachedSetting.updateFrom(exchangeSelection);
			controller.getConfig()
					.getExchangeCacheMap()
					.put(ec.key(), cachedSetting);
		}
		// Posted after both caches are written.
		controller.postEvent(
				new ContentChangedEvent(controller.getView()
						.getViewState(), ContentPresenterBase.contentOf(controller)));
	}
}

package jcomb.strategy;

import java.awt.EventQueue;

import jclient.Article;
import trader.common.data.ArticleCallback;

/**
 * Builds strategies of legs; its callbacks hand a built strategy's article to the caller on the
 * Swing event thread.
 */
public class StrategyFactory {

	public static final StrategyFactory INSTANCE = new StrategyFactory();

	private final Callbacks callbacks = new Callbacks();

	public Callbacks getCallbacks() {
		return callbacks;
	}

	/** Wraps article callbacks so that their results arrive on the event thread. */
	public static class Callbacks {

		public ArticleCallback wrap(final ArticleCallback callback) {
			return new ArticleCallback() {
				@Override
				public void onSuccess(final Article article) {
					EventQueue.invokeLater(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(article);
						}
					});
				}

				@Override
				public void onFailure(final String message) {
					EventQueue.invokeLater(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(message);
						}
					});
				}
			};
		}
	}
}

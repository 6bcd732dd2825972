package feature.derivatives;

import jclient.Article;

import trader.common.data.ArticleCallback;

/**
 * The default implementation for a callback to find an underlying for a given {@link OptionKey}.
 * 
 */
class UnderlyingLoadCallback implements ArticleCallback {

	private final DerivativeService owner;

	private final DerivativeListener callback;

	private final DerivativeRequestManager context;

	/**
	 * All three references are stored as given, without null checks.
	 */
	UnderlyingLoadCallback(final DerivativeService owner, final DerivativeListener callback, final DerivativeRequestManager context) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	/**
	 * This method is invoked when a request for an underlying completed.
	 * 
	 * @param article
	 *          The underlying that was returned.
	 */
	@Override
	public void onArticle(Article article) {
		/*
		 * In case the underlying was not found, report an error to the listener. Otherwise load the option params for it.
		 */
		if (Article.isEmpty(article))
			callback.onError("No Underlying found");
		else {
			// The security of the found article becomes the option key. The same listener and
			// request manager are passed on, so the option params result reaches this caller.
			owner.requestOptionParams(OptionKey.fromOption(article.getSecurity()), callback, context);
		}
	}

}

/*
 * Adapts ArticleListener to ArticleReceiver: each changed article is passed straight to the
 * target's receive.
 */
package jcolumn;

import feature.lh.ArticleReceiver;

import jclient.Article;

import trader.common.data.ArticleListener;

/**
 * Forwards article notifications to the target.
 */
final class ForwardingQuoteListener
	implements ArticleListener
{
	final ArticleReceiver	target;
	
	ForwardingQuoteListener(ArticleReceiver target)
	{
		this.target = target;
	}
	
	@Override
	public void articleChanged(Article contract)
	{
		target.receive(contract);
	}
}

/*
 * Receives the outcome of building the rollover spread for a RolloverTask, stores the new article
 * or the failure on that task, then tells the task's manager it has finished.
 */
package feature.rollover;

import jclient.Article;

import jutils.ChartUtils;

import trader.common.data.ArticleCallback;

class EfpCreateCallback implements ArticleCallback {

	final RolloverTask owner;

	EfpCreateCallback( RolloverTask owner ) {
		this.owner = owner;
	}

	@Override
	public void onSuccess( Article result ) {
		owner.setRolloverFuture( result );
		owner.setFailed( false );
		owner.owner.taskFinished();
	}

	@Override
	public void onFailure( String err ) {
		ChartUtils.err( "can't create rollover efp for "
				+ owner.getFuture() );
		owner.setFailed( true );
		owner.owner.taskFinished();
	}

}

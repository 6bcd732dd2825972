/*
 * Listens for security-definition results for one starting future and finds the future it rolls
 * over to. An empty result or one with no matching next contract marks the task failed and returns
 * early. onError also marks the task stopped and tells the manager it finished. When the start
 * future supports EFP, the new article arrives later through EfpCreateCallback, which sets the
 * fields here. Otherwise the article is built at once from the row that was found.
 */
package feature.rollover;

import feature.spread.SpreadBuilder;

import jclient.Article;
import jclient.SecDefListener;

import jcomb.strategy.StrategyFactory;

import elrelin.SecDefResult;
import elrelin.DerivativeRow;

import jutils.ChartUtils;

/**
 * looks up the future that the given one rolls over to
 */
public class RolloverTask implements SecDefListener, HasFuture {

	final RolloverManager owner;
	private final RolloverState state;
	private final Article startFuture;
	private Article rolloverFuture;
	private boolean failed;
	private boolean done;
	private boolean stopped;

	@Override
	public Article getFuture() {
		return startFuture;
	}

	public Article getRolloverFuture() {
		return rolloverFuture;
	}

	public boolean isFailed() {
		return failed;
	}

	public boolean isDone() {
		return done;
	}

	public boolean isStopped() {
		return stopped;
	}

	public RolloverState getState() {
		return state;
	}
	
	public void setDone(boolean done) {
		this.done = done;
	}

	void setRolloverFuture( Article rolloverFuture ) {
		this.rolloverFuture = rolloverFuture;
	}

	void setFailed( boolean failed ) {
		this.failed = failed;
	}

	RolloverTask( RolloverManager owner, RolloverState state ) {
		this.owner = owner;
		this.state = state;
		this.startFuture = state.getFuture();
	}

	@Override
	public void onError( String msg ) {
		failed = true;
		ChartUtils.log( "3 can't find the next future for " + toString() );
		stopped = true;
		owner.taskFinished();
	}

	@Override
	public void process( SecDefResult update ) {
		if( update.getTickers().size() == 0 ) {
			failed = true;
			ChartUtils.log( "1 can't find next fut for " + toString() );
			return;
		}
		DerivativeRow sd = RolloverManager.findNextFuture( this.startFuture, update );
		if( sd == null ) {
			failed = true;
			ChartUtils.log( "2 can't find next fut for " + toString() );
			return;
		}
		// With EFP support the spread is created asynchronously, so this path returns before
		// setting a result or calling taskFinished; EfpCreateCallback does both.
		if( this.startFuture.supportsEfp() ) {
			EfpCreateCallback efpCreateCallback = new EfpCreateCallback( this );
			SpreadBuilder.create( StrategyFactory.INSTANCE.getCallbacks().wrap( efpCreateCallback ),
					"IBEFP",
					this.startFuture.getContract().getUnderlying().getSymbol(),
					sd,
					RolloverManager.context().getAccount() 
							);
			return;
		}
		// Clears any failure left by an earlier call, then builds the article from the found row
		// and reports completion.
		failed = false;
		rolloverFuture = RolloverManager.context().getArticleFactory().create( sd );
		owner.taskFinished();
	}

	@Override
	public String toString() {
		return startFuture.getDescription();
	}

}

/*
 * Resolves one contract's hierarchy and calls the subclass's onAllReady when the hierarchy is
 * available. resolve reports ready at once if the dependencies cache holds the conid. Otherwise it
 * requests the contract when none was given, or attaches to the given contract and waits for its
 * hierarchy loader. A failure is logged once per conid, using the failed marks kept in the
 * dependencies.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import app.dependency.ContractDependencies;

import jclient.AppContext;
import jclient.Article;
import jclient.ArticleListener;

import jfix.SecType;

import jutils.ChartUtils;

/**
 * Logic for resolving contract hierarchies
 * 
 */
public abstract class ContractResolver implements ArticleListener
{
	private final int	conid;
	private Article	contract;
	private final ContractDependencies dependencies;

	public Article getContract()
	{
		return contract;
	}

	public Article getRootContract() 
	{
		return contract == null ? null : contract.getRoot();
	}

	public int getConid()
	{
		return conid;
	}

	protected void setContract( Article contract )
	{
		this.contract = contract;
	} 
	
	protected abstract void onAllReady();

	public ContractResolver( int conid, ContractDependencies dependencies)
	{
		this( conid, (Article) null, dependencies );
	}

	public ContractResolver( Article contract, ContractDependencies dependencies )
	{
		// A null contract gives conid 0, which resolve reports as invalid.
		this( contract != null ? contract.getConid() : 0, contract, dependencies );
	}
	
	private ContractResolver( int conid, Article contract, ContractDependencies dependencies )
	{
		this.conid = conid;
		this.contract = contract;
		this.dependencies = dependencies;
	}

	public void resolve()
	{
		if (conid != 0)
		{
			if (hasCachedHierarchy()) 
			{
				notifyReady();
			} 
			else if ( contract == null)
			{
				// Requests the contract by conid with the default security type and hands this
				// resolver to the lookup callback; resolve returns without notifying.
				AppContext.instance().getContractService().requestContract( conid, SecType.DEFAULT, new ContractLookupCallback( this));
			}
			else 
			{
				attachContract();
			}
		}
		else 
		{
			logError( "Invalid conid: 0", null );
		}
	}

	private boolean hasCachedHierarchy() 
	{
		return dependencies.isCached( new ContractID( conid ) );
	}

	protected final void attachContract()
	{
		// The resolver is registered as a listener before the load state is checked, and
		// notifyReady removes it again.
		contract.addListener( this );
		if ( contract.getHierarchy().isLoading() )
		{
			contract.getLoader().onLoaded( new HierarchyLoadedCallback( this ) );
		}
		else
		{
			notifyReady();
		}
	}

	void notifyReady()
	{
		// onAllReady runs before the listener is removed; contract can be null here when the
		// hierarchy came from the cache.
		onAllReady();
		if ( contract != null )
		{
			contract.removeListener( this );
		}
	}

	protected void logError( String msg, Throwable t )
	{
		ContractID conidKey = new ContractID(conid);
		// Only the first failure for a conid is logged; later failures find it already marked and
		// stay silent.
		if (!dependencies.isFailed(conidKey)) 
		{
			String logMsg = "Fail to resolve contract hierarchy for " + conid + ": " + msg;
			if (t != null)
			{
				ChartUtils.logError( logMsg, t );
			}
			else 
			{
				ChartUtils.logWarning( logMsg );
			}
			dependencies.markFailed( conidKey );
		}
	}
}

package trader.common;

import jclient.Article;
import jclient.ContractTracker;

/**
 * A contract list that registers a tracker on every contract it holds;
 * nulls in the constructor array are skipped.
 */
public class TrackedContractList extends ContractList
{
    /**
     * One tracker is attached to every contract this list holds.
     */
    private final ContractTracker tracker = new ContractTracker( TrackedContractList.class);
    
    /**
     * @param contracts array containing contracts or nulls
     */
    public TrackedContractList( Article[] contracts)
    {
        // Nulls are removed before the contracts reach the base list.
        super( ContractList.withoutNulls( contracts));
    }
    
    /**
     * Passes all contracts to a new requester.
     */
    public void queryAll()
    {
        // Every non-null contract is passed to a fresh requester.
        copyTo( new ContractInfoRequester( this));
    }
    
    @Override
    public boolean add( Article contract)
    {
        // The tracker is registered before the contract is stored.
        contract.addTracker( tracker);
        return super.add( contract);
    }
    
    @Override
    public Article removeAt( int i)
    {
        // The removed contract has its tracker unregistered.
        Article contract = super.removeAt( i);
        contract.removeTracker( tracker);
        return contract;
    }

    static ContractTracker trackerOf(TrackedContractList list)
    {
        return list.tracker;
    }
}

package trader.workspace.predefined;

import java.util.ArrayList;
import java.util.List;

import elrelin.QueryListener;
import elrelin.QueryResult;

/**
 * Dispatches the outcome of a query to all registered listeners.
 *
 */
class ResultDispatcher implements QueryListener
{
    /**
     * The owner also serves as the lock: outcome, flag and listener list change only inside
     * synchronized (owner).
     */
    final ViewController owner;
    private QueryResult result;
    private String message;

    /** Set when the query failed, so the message is delivered instead of a result. */
    boolean ready;
    private List<QueryListener> listeners;

    /**
     * Instantiates a new result dispatcher.
     *
     * @param controller the owning controller, also used as lock
     * @param listener the first listener
     */
    ResultDispatcher(ViewController controller, QueryListener listener)
    {
        owner = controller;
        listeners = new ArrayList<QueryListener>();
        listeners.add(listener);
    }

    void addListener(QueryListener listener)
    {
        listeners.add( listener);
    }

    void deliverTo(QueryListener listener)
    {
        // Before any outcome has arrived, ready is false and result is null, so the listener is
        // handed null.
        if (ready)
            listener.onFailure(message);
        else
            listener.process( result);
    }

    @Override
    public String getKey()
    {
        return ViewController.getKey(owner);
    }

    @Override
    public void onFailure(String text)
    {
        List<QueryListener> snapshot;
        synchronized (owner)
        {
            ViewController.setState( owner, PostProcessorCache.State.QUERY_NOT_SENT);
            message = text;
            ready = true;
            // Copy and clear under the lock, so each registered listener hears one outcome once
            // and the callbacks run without holding owner.
            snapshot = new ArrayList<QueryListener>( listeners);
            listeners.clear( );
        }

        // notify the listeners outside the lock
        for (QueryListener lsnr : snapshot)
        {
            lsnr.onFailure( text);
        }
    }

    @Override
    public void process( QueryResult aResult)
    {
        List<QueryListener> snapshot;
        synchronized (owner)
        {
            ViewController.setState( owner, PostProcessorCache.State.QUERY_DONE);
            result = aResult;
            // Cleared so a later deliverTo hands out this result, not an earlier failure message.
            ready = false;
            snapshot = new ArrayList<QueryListener>( listeners);
            listeners.clear( );
        }

        // notify the listeners outside the lock
        for (QueryListener lsnr : snapshot)
            lsnr.process( aResult);
    }
}

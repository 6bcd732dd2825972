package jcolumn.sort;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.RecordIds;
import jclient.SessionListener;
import jclient.record.QuoteListener;
import jclient.record.RecordHandler;
import jclient.record.SnapshotListener;
import jclient.record.TimeSpan;
import rallero.MarketDataState;

/**
 * Subscribes quotes for the snapshot SortDataSources
 */
public class SnapshotSubscriber extends RecordHandler implements QuoteListener, SnapshotListener, MarketDataState, SessionListener {

    /** The manager. */
    private static AppContext getManager() {
        return AppContext.getInstance();
    }

    /**
     * Delegates to {@link #session}.
     * 
     * @return true, if {@link #session} is entitled
     */
    @Override
    public boolean isEntitled() {
        return session.isEntitled();
    }

    /**
     * Checks if is truncated.
     * 
     * @see rallero.MarketDataState#isTruncated()
     */
    @Override
    public boolean isTruncated() {
        return session.isTruncated();
    }

    /** The rules. */
    private final Set<SortDataSource> rules;

    /** The session. */
    private final BaseQuoteRow session;

    /** The source. */
    private final Article source;

    /** The limit. */
    private final int limit;

    /** The host. */
    private final ListenerHost host;

    /** The model. */
    private final SortHandler model;

    /**
     * This flag is shared with the caller. unsubscribe() reads it to decide whether the quote feed
     * must be left.
     */
    private final AtomicBoolean subscribed;
    
    /**
     * Runnable will retry snapshot request
     */
    private final Runnable refreshTask = new SnapshotCompletionTask(this, null);

    /** The created at. */
    private final long createdAt = System.currentTimeMillis();

    /** The stopped. */
    private boolean stopped;

    /** Cached lookup value */
    private Boolean cached;

    /** The loaded. */
    private boolean loaded;

    /**
     * Instantiates a new snapshot subscriber.
     * 
     * @param host the listener host
     * @param model the model
     * @param rules the attached rules
     * @param session the session
     * @param source the article to subscribe quotes for
     * @param limit the limit
     * @param subscribed whether quotes are subscribed
     */
    public SnapshotSubscriber(ListenerHost host, SortHandler model, Set<SortDataSource> rules, BaseQuoteRow session, Article source, int limit, AtomicBoolean subscribed) {
        // The constructor only stores references; nothing is subscribed or registered here.
        this.host = host;
        this.model = model;
        this.rules = rules;
        this.session = session;
        this.source = source;
        this.limit = limit;
        this.subscribed = subscribed;
    }

    /** Listener registered at the host */
    private final RefreshListener listener = new RefreshAdapter(this, null);

    /**
     * Returns the refresh listener.
     * 
     * @return the listener
     */
    RefreshListener getListener() {
        return listener;
    }

    /**
     * Checks if all rules accept the session.
     * 
     * @return true, if every rule accepts the session
     */
    private boolean passesRules() {
        // An empty rule set passes. Otherwise the loop stops at the first rule that rejects the
        // session for TimeSpan.DEFAULT.
        boolean isSortable = true;
        for (SortDataSource r : rules)  {
            isSortable = r.isSortable(session, TimeSpan.DEFAULT);
            if (!isSortable) {
                isSortable = false;
                break;
            }
        }

        return isSortable;
    }

    /**
     * Notify rules with the current time.
     */
    private void notifyRules() {
        // One timestamp is taken for all rules, so every rule sees the same time for this pass.
        final long c = System.currentTimeMillis();
        for (SortDataSource r : rules) {
            r.applySort(session, c);
        }
    }

    /**
     * Listens to refresh of session.
     * 
     * @see jclient.record.RecordHandler#onRecords(jclient.RecordIds)
     */
    @Override
    public void onRecords(RecordIds ids) {
        // Identity comparison: the session still belongs to source when its article or its
        // underlying is the source object. Otherwise the subscriber detaches itself.
        if (session.getArticle() == source || session.getUnderlying() == source) {
            // The retry is handed to AppContext instead of running inside this record callback.
            getManager().execute(refreshTask);
        }
        else unsubscribe();
    }

    /**
     * Stops updates, if source is not owner anymore.
     */
    private void unsubscribe() {
        // stopped is set before detaching, so isStopped reports true from here on.
        this.stopped = true;
        // The quote feed is left only if subscribed is set. The record listener and the host
        // listener are always removed.
        if (subscribed.get()) source.getQuoteFeed().unsubscribe(this);
        source.getRecordFeed().removeListener(this);
        host.removeListener(listener);
    }

    /**
     * Static accessors give other classes in this package access to the private state.
     */
    static int limitOf(SnapshotSubscriber subscriber) {
        return subscriber.limit;
    }

    static long createdAtOf(SnapshotSubscriber subscriber) {
        return subscriber.createdAt;
    }

    static void stop(SnapshotSubscriber subscriber) {
        subscriber.unsubscribe();
    }

    static BaseQuoteRow sessionOf(SnapshotSubscriber subscriber) {
        return subscriber.session;
    }

    static Article sourceOf(SnapshotSubscriber subscriber) {
        return subscriber.source;
    }

    /**
     * This is null until setCached has been called.
     */
    static Boolean cachedOf(SnapshotSubscriber subscriber) {
        return subscriber.cached;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    static Boolean setCached(SnapshotSubscriber subscriber, Boolean cached) {
        subscriber.cached = cached;
        return cached;
    }

    static Runnable refreshTaskOf(SnapshotSubscriber subscriber) {
        return subscriber.refreshTask;
    }

    static AppContext manager() {
        return getManager();
    }

    static boolean isStopped(SnapshotSubscriber subscriber) {
        return subscriber.stopped;
    }

    static SortHandler modelOf(SnapshotSubscriber subscriber) {
        return subscriber.model;
    }

    static boolean checkRules(SnapshotSubscriber subscriber) {
        return subscriber.passesRules();
    }

    static boolean isLoaded(SnapshotSubscriber subscriber) {
        return subscriber.loaded;
    }

    /**
     * Returns the stored value, like setCached.
     */
    static boolean setLoaded(SnapshotSubscriber subscriber, boolean loaded) {
        subscriber.loaded = loaded;
        return loaded;
    }

    static void notifyRulesOf(SnapshotSubscriber subscriber) {
        subscriber.notifyRules();
    }
}

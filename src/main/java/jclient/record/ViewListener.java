package jclient.record;

/**
 * A record listener that tells which view of the record it shows: frozen prices, and static data
 * that does not follow the feed.
 */
public interface ViewListener {

    boolean isFrozen();

    boolean isStatic();
}

package jcolumn.sort;

/** Holds the refresh listeners of a table. */
public interface ListenerHost {

    void removeListener(RefreshListener listener);
}

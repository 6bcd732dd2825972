package jcolumn.sort;

/** Told when the rows of its host were refreshed. */
public interface RefreshListener {

    void refresh();
}

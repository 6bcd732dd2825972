package jcolumn.sort;

/**
 * Takes the listener host, with an isActive query alongside.
 */
public interface SortHandler {
    void handle(ListenerHost host);

    boolean isActive();

    /** @return true once the model is disposed; snapshot subscribers stop then */
    boolean isDisposed();
}

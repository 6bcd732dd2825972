package jutils;

/**
 * A token that asynchronous work checks to learn whether it was canceled.
 */
public interface AsyncCancelable {

    boolean isCanceled();
}

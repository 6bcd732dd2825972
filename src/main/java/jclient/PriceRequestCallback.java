package jclient;

/**
 * A price callback that says whether delayed or frozen data answer it.
 */
public interface PriceRequestCallback extends PriceCallback {

    boolean acceptsDelayed();

    boolean acceptsFrozen();
}

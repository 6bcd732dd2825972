package jclient.record;

/** A subscriber of a contract's quote feed. */
public interface QuoteListener {
}

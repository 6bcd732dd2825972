/*
 * A quote record type that adds no members or behaviour of its own.
 */
package jclient.record;

public class SnapshotQuoteRecord extends QuoteRecord {
}

/*
 * A quote record that adds nothing to QuoteRecord's bid and ask fields.
 */
package jclient.record;

public class OptionQuoteRecord extends QuoteRecord {
}

package jclient.record;

public class OptionQuoteRecord {
}

package jclient.record;

public class TopQuoteRecord {
}

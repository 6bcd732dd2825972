package jclient.record;

public class EcQuoteRecord {
}

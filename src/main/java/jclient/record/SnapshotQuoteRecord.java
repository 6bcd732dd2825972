package jclient.record;

public class SnapshotQuoteRecord {
}

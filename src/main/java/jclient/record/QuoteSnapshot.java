package jclient.record;

public class QuoteSnapshot {
}

package jclient.record;

public class QuoteData {
}

package jclient;

/** Market-derived values of one symbol, per account. */
public class TickData extends AccountValues {
}

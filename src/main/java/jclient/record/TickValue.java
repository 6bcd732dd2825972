package jclient.record;

public class TickValue {
}

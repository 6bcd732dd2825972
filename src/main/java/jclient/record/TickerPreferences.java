package jclient.record;

public class TickerPreferences {
}

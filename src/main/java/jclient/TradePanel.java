package jclient;

public class TradePanel {
}

package jclient;

public class Market {
}

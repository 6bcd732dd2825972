package jclient;

public class ShortSaleStats {
}

package jclient.record;

public class PriceModel {
}

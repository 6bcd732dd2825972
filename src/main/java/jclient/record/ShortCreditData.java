package jclient.record;

public class ShortCreditData {
}

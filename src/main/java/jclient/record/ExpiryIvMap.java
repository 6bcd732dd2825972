package jclient.record;

public class ExpiryIvMap {
}

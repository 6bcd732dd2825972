package jclient;

public class ClientOrderId {
    private String value;

    public String value() {
        return value;
    }
}

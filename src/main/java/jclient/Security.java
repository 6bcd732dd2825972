package jclient;

public class Security {
    private String expiry;

    public void setExpiry(String text) {
        this.expiry = text;
    }
}

/*
 * Wraps a client order id string, fixed at construction and returned unchanged.
 */
package jclient;

public class ClientOrderId {
    private final String value;

    public ClientOrderId(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}

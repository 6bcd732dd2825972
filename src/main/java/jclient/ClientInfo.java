/*
 * Exposes a client reference id through its getter; the field starts as null.
 */
package jclient;

public class ClientInfo {
    private String clientRefId;

    public String getClientRefId() {
        return clientRefId;
    }
}

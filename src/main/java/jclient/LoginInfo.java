/*
 * Makes one Credentials on the first getCredentials call, then returns that instance.
 */
package jclient;

public class LoginInfo {
    private Credentials credentials;

    public Credentials getCredentials() {
        if (credentials == null) {
            credentials = new Credentials();
        }
        return credentials;
    }
}

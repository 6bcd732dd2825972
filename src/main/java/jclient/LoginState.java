/*
 * Holds a logged-in flag, read through isLoggedIn; false by default.
 */
package jclient;

public class LoginState {
    private boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }
}

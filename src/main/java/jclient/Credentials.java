/*
 * Holds the user name and password of a login, both set in one call.
 */
package jclient;

public class Credentials {
    /**
     * Both fields stay null until set is called.
     */
    private String password;
    private String userName;

    /** Who logged in. */
    public void set(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }
}

package jclient;

public class Credentials {
    private String password;
    private String userName;

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }
}

package jclient.login;

/** Told each time the user logged on to the server (see jclient.LoginNotifier). */
public interface LoginListener {

    void onLogin();
}

/*
 * Keeps login listeners in a copy-on-write list, so fireLogin walks a snapshot and a listener may
 * add or remove listeners during its call.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.login.LoginListener;

/** Tells its listeners each time the user logged on (AppContext.logon). */
public class LoginNotifier {

    private final List<LoginListener> listeners = new CopyOnWriteArrayList<LoginListener>();

    public void addListener(LoginListener listener) {
        // No duplicate check: a listener added twice hears each login twice.
        listeners.add(listener);
    }

    public void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }

    public void fireLogin() {
        for (LoginListener listener : listeners) {
            listener.onLogin();
        }
    }
}

package jclient;

/**
 * The environment the client runs in.
 */
final class Environment {

    private Environment() {
    }

    static AppContext get() {
        return AppContext.getInstance();
    }
}

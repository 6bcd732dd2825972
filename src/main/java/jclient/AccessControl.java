package jclient;

/**
 * Says whether a user may change what the tables show, such as a target: not without a user,
 * nor in a read-only session.
 */
public class AccessControl {

    public boolean isRestricted(String user) {
        return user == null || iserver.ServerInfo.instance().isRestricted();
    }
}

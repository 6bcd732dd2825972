package jclient.record;

/** Told when the session's market data permissions changed (see jclient.Permissions). */
public interface PermissionsListener {

    void onPermissionsChanged();
}

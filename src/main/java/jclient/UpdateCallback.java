package jclient;

/**
 * Told when an update has completed, and whether it went through.
 */
interface UpdateCallback {

    void onComplete(boolean ok);
}

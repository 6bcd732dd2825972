/*
 * Holds the Action enum that access-level changes are reported with.
 */
package jclient.record;

public interface IAccessLevelListener {

    public enum Action {
        DELAYED_PREFERRED;
    }
}

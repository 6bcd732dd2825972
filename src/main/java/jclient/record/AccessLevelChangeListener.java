/*
 * A listener for access-level changes to ids; its default handler does nothing.
 */
package jclient.record;

public interface AccessLevelChangeListener<T> {
    default void onAccessLevelChanged(T ids, IAccessLevelListener.Action action) {}
}

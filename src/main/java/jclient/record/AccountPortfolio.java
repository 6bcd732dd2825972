package jclient.record;

public interface AccountPortfolio<T> {
    default void onAccessLevelChanged(T ids, IAccessLevelListener.Action action) {}
}

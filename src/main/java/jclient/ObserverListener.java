package jclient;

/**
 * A listener that a record observer can be handed where it reports its updates; implementations
 * such as {@link NoOpObserver} take the updates through {@link java.util.Observer}.
 */
public interface ObserverListener {
}

package jutils;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set of listeners that can be walked while listeners are added or removed.
 */
public class ListenerSet<T> extends CopyOnWriteArraySet<T> {
}

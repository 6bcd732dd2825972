/*
 * Declares the pair of calls that start and stop a subscription.
 */
package jclient.record;

public interface Subscribable {
    void desubscribe();
    void subscribe();
}

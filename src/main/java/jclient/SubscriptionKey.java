/*
 * An empty key compared by identity, since it keeps Object's equals.
 */
package jclient;

public class SubscriptionKey {
}

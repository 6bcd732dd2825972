package jclient;

/**
 * An entry that a contract's tick manager keeps for a subscription to its ticks.
 */
public abstract class TickSubscriptionEntry {
}

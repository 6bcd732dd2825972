package jclient;

/**
 * An event queued for a trading page, worked off on the event thread.
 */
public class PageEvent {
}

package jclient;

/**
 * A row locked by the session: its cells show the session's message.
 */
public interface LockedRow {
}

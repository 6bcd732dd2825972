package app;

/**
 * The session a position request is made in; requests of one group and session are answered
 * alike.
 */
public final class SessionContext {
}

package jfix;

/**
 * A request that the client sends to the server.
 */
public interface Request {
}

package elrelin;

/**
 * The answer of a query that a view sent.
 */
public interface QueryResult {
}

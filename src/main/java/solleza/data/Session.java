package solleza.data;

/**
 * The trading session a chart series is drawn in.
 */
public interface Session {
}

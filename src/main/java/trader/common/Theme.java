package trader.common;

/** The colour theme of a window. The client's themes are the ColorScheme constants. */
public interface Theme {
}

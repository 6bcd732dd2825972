package trader.common;

/** The key of a window's accent colour. The client's themes are the ColorScheme constants. */
public interface ColorKey {
}

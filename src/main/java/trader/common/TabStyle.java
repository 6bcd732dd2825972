package trader.common;

/** The look of a tab. The client's themes are the ColorScheme constants. */
public interface TabStyle {
}

package trader.common;

/** The icon that a tab shows. The client's themes are the ColorScheme constants. */
public interface TabIcon {
}

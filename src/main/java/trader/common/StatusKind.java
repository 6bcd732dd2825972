package trader.common;

/** What the status line of a tab describes. */
public enum StatusKind {
	DEFAULT, SPREAD, UNDERLYING
}

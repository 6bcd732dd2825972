package trader.common;

/**
 * How a frame is used: as a window of the workspace, on its own outside it, or embedded in
 * another window.
 */
public enum WindowUsage {
	WORKSPACE,
	STANDALONE,
	EMBEDDED
}

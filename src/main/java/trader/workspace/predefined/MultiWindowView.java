package trader.workspace.predefined;

/**
 * A predefined view of several windows, each filled by a request of its own: it is told as each
 * request finishes.
 */
interface MultiWindowView
{
	void requestFinished();
}

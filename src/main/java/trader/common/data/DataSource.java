package trader.common.data;

/**
 * The source that feeds a view its rows, when the view is fed from outside rather than by its own
 * requests.
 */
public interface DataSource {
}

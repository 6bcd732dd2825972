package trader.common.qfilter;

/** Hears the changes of a view's filter. */
public interface FilterListener {
	void filterChanged(FilterEvent e);
}

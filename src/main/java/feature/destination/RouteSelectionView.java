package feature.destination;

/**
 * A view that lists the routes an order can take.
 */
public interface RouteSelectionView {

	/** Whether the view's selection follows the user now, by mouse or key. */
	boolean isSelectionActive();
}

package trader.common.activity;

/**
 * A component that tells the kind of window it is.
 */
public interface ViewTypeProvider {

	ViewType getViewType();
}

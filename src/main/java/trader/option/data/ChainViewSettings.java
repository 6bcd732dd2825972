package trader.option.data;

/**
 * The view settings of an option chain window, made when the window's state is first set up.
 */
public class ChainViewSettings {

	/** Whether the view still shows its first, initial layout. */
	private boolean initial;

	public void setInitial(boolean initial) {
		this.initial = initial;
	}
}

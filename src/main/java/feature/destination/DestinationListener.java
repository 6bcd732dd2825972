package feature.destination;

/**
 * Hears when a destination dialog closes, after the user chose the order's destinations.
 */
public abstract class DestinationListener {

	public abstract void dialogClosed(DestinationDialog dialog);
}

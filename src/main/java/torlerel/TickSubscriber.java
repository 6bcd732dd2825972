package torlerel;

/**
 * A set of generic ticks that subscribes its listeners itself.
 */
public class TickSubscriber extends GenericTicks {

	public TickSubscriber(TorleRelType... types) {
		super(types);
	}
}

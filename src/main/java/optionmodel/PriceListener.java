package optionmodel;

/** Told of the price ticks of a contract. */
public interface PriceListener {
	void onPrice(PriceEvent event);
}

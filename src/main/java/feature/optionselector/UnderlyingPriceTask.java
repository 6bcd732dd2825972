package feature.optionselector;

/**
 * Updates underlying price
 */
class UnderlyingPriceTask implements Runnable {

	/** Price */
	final double			price;

	/** Option controller */
	final OptionSelectorController	controller;

	/**
	 * Create update task
	 * 
	 * @param controller
	 *            Option controller
	 * @param price
	 *            Last price
	 */
	UnderlyingPriceTask(OptionSelectorController controller, double price) {
		this.controller = controller;
		this.price = price;
	}

	/** Pass the price to the panel and mark the controller updated */
	@Override
	public void run() {
		// The price reaches the panel before the updated flag is set, so a reader of the flag
		// already sees the new price.
		controller.getContext().setPrice(price);
		OptionSelectorController.setUpdated(controller, true);
	}
}

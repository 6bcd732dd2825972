package feature.optionselector;

import solleza.data.PriceSnapshot;

import jalrotor.models.Callback;

/**
 * Handles update from subscription and applies volatility
 */
class VolatilityUpdateListener implements Callback<PriceSnapshot> {

	/** Model receiving data */
	final VolatilityModel	model;

	/**
	 * Create volatility updater
	 * 
	 * @param model
	 *            Model receiving data
	 */
	VolatilityUpdateListener(VolatilityModel model) {
		this.model = model;
	}

	/** Pass the delivered value to the model */
	@Override
	public synchronized void execute(PriceSnapshot data) {
		// synchronized only serialises calls on this listener. The model itself takes no lock.
		model.updateFromPrice(data.getPrice());
	}
}

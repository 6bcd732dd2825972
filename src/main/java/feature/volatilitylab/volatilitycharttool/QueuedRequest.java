package feature.volatilitylab.volatilitycharttool;

/**
 * A request of a volatility chart load, queued to run; its cost is the number of answers it
 * brings.
 */
interface QueuedRequest extends Runnable {

	int getCost();
}

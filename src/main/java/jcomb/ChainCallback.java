package jcomb;

/**
 * Receives the strikes that a chain request found, in ascending order.
 */
public interface ChainCallback {
	void onStrikes(double[] strikes);
}

/*
 * Mutable holder of two doubles, built from a delta and an amount.
 */
package portfolio.model;

class DoublePair {
	double first;
	double second;
	
	DoublePair(double delta, double amount) {
		this.first = delta;
		this.second = amount;
	}
}

/*
 * Static helpers for doubles that give the absolute difference of two values and their ordering.
 */
package jutils;

/**
 * Arithmetic on doubles.
 */
public final class DoubleMath {

	private DoubleMath() {
	}

	public static double distance(double a, double b) {
		return Math.abs(a - b);
	}

	public static int compare(double a, double b) {
		// Unlike the < operator, Double.compare puts NaN above every value and -0.0 below 0.0.
		return Double.compare(a, b);
	}
}

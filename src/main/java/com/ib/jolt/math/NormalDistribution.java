package com.ib.jolt.math;

/**
 * A normal distribution of the given mean and standard deviation.
 */
public class NormalDistribution {

	private final double m_mean;
	private final double m_deviation;

	public NormalDistribution(double mean, double deviation) {
		m_mean = mean;
		m_deviation = deviation;
	}

	public double getMean() {
		return m_mean;
	}

	public double getDeviation() {
		return m_deviation;
	}

	/** The density at x: exp(-(x - mean)^2 / (2 dev^2)) / (dev sqrt(2 pi)). */
	public double getProbDensity(double x) {
		double z = (x - m_mean) / m_deviation;
		return Math.exp(-0.5 * z * z) / (m_deviation * Math.sqrt(2 * Math.PI));
	}
}

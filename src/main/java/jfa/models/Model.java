package jfa.models;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A model portfolio: the accounts that follow it, with their weights, and the target ratio of
 * each instrument.
 */
public class Model {

	private final String name;
	private final Map<Integer, Double> entries = new LinkedHashMap<Integer, Double>();
	private final Map<String, Double> ratios = new LinkedHashMap<String, Double>();

	public Model(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Article id to weight. */
	public Map<Integer, Double> getEntries() {
		return entries;
	}

	/** Instrument id to target ratio. */
	public Map<String, Double> getRatios() {
		return ratios;
	}
}

package jfix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the label of a combo position: its legs separated by commas, each as the leg's contract id
 * and its signed ratio, "265598:1,272093:-2". A label with a malformed leg has no legs.
 */
public class LabelParser {

	private final String label;

	private final Map<Integer, Integer> ratios = new LinkedHashMap<Integer, Integer>();

	public LabelParser(String label) {
		this.label = label;
		try {
			for (String leg : label.split(",")) {
				String[] parts = leg.trim().split(":");
				ratios.put(Integer.valueOf(parts[0].trim()), Integer.valueOf(parts.length > 1 ? parts[1].trim() : "1"));
			}
		} catch (NumberFormatException e) {
			ratios.clear();
		}
	}

	public String getLabel() {
		return label;
	}

	/** The contract ids of the legs, in the order of the label. */
	public List<Integer> getLegs() {
		return new ArrayList<Integer>(ratios.keySet());
	}

	/** The signed ratio of the leg; 0 when the combo has no such leg. */
	public int getRatio(int conid) {
		Integer ratio = ratios.get(Integer.valueOf(conid));
		return ratio == null ? 0 : ratio.intValue();
	}
}

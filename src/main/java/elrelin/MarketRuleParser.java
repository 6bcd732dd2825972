package elrelin;

import java.util.ArrayList;
import java.util.List;

import jmarketrules.MarketRule;
import jmarketrules.PriceIncrements;

/**
 * Reads the market rules at the end of a security definition message: tag=value fields split by
 * SOH, where 6019 opens a rule with its id, and each 6020 (low edge of a price range) is followed
 * by 6021 (the increment from that edge up). A rule without ranges moves by a cent.
 */
public final class MarketRuleParser {

	private static final int RULE_ID = 6019;
	private static final int LOW_EDGE = 6020;
	private static final int INCREMENT = 6021;

	private MarketRuleParser() {
	}

	/** Adds each rule of the text to rules, in the order they come. */
	public static void parse(String text, List<MarketRule> rules) {
		Integer id = null;
		List<Double> edges = new ArrayList<Double>();
		List<Double> increments = new ArrayList<Double>();
		double edge = 0;
		for (String field : text.split("\u0001")) {
			int eq = field.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			int tag;
			double value;
			try {
				tag = Integer.parseInt(field.substring(0, eq).trim());
				value = Double.parseDouble(field.substring(eq + 1).trim());
			} catch (NumberFormatException e) {
				continue;
			}
			if (tag == RULE_ID) {
				add(id, edges, increments, rules);
				id = Integer.valueOf((int) value);
				edges.clear();
				increments.clear();
				edge = 0;
			} else if (tag == LOW_EDGE) {
				edge = value;
			} else if (tag == INCREMENT && id != null) {
				edges.add(Double.valueOf(edge));
				increments.add(Double.valueOf(value));
			}
		}
		add(id, edges, increments, rules);
	}

	private static void add(Integer id, List<Double> edges, List<Double> increments, List<MarketRule> rules) {
		if (id == null) {
			return;
		}
		if (edges.isEmpty()) {
			edges.add(Double.valueOf(0));
			increments.add(Double.valueOf(0.01));
		}
		double[] e = new double[edges.size()];
		double[] inc = new double[increments.size()];
		for (int i = 0; i < e.length; i++) {
			e[i] = edges.get(i).doubleValue();
			inc[i] = increments.get(i).doubleValue();
		}
		rules.add(new MarketRule(id.intValue(), new PriceIncrements(e, inc), 1));
	}
}

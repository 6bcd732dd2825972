/*
 * Pairs a scenario type with a conid and writes them as "_C@" + conid + "@" + scenario name;
 * format builds that text and parse reverses it, returning null for any text it cannot read.
 */
package var;

class ScenarioKey {
	
	private static final String   PREFIX         = "@";
	private static final String   SCENARIO_PREFIX = "_C"    + PREFIX;

	private final BasePriceScanTransformer.ScenarioType scenarioType;
	private final        long      conid;
	
	public BasePriceScanTransformer.ScenarioType getScenarioType() {
		return scenarioType;
	}
	public long       getConid() {
		return conid;
	}

	private ScenarioKey(BasePriceScanTransformer.ScenarioType scenarioType, long conid) {
		this.scenarioType  = scenarioType;
		this.conid         = conid;
	}
	
	public static ScenarioKey parse(String key) {
		int atIx;
		if (TheoreticalPriceCache.flag == 0) {
			if ((key == null) || ! key.startsWith(SCENARIO_PREFIX)) {
				return null;
			}
			// The last "@" splits conid from name, so "_C@123@X" gives conid 123 and scenario X,
			// if X is a ScenarioType constant.
			atIx = key.lastIndexOf(PREFIX);
		} else {
			atIx = key.startsWith(SCENARIO_PREFIX) ? 1 : 0;
		}
		try {
			BasePriceScanTransformer.ScenarioType scenario = BasePriceScanTransformer.ScenarioType.valueOf(key.substring(atIx + 1));
			long conid = Long.parseLong(key.substring(SCENARIO_PREFIX.length(), atIx));
			return new ScenarioKey(scenario, conid);
		} catch (Exception exOb) {
			// ignore
		}
		return null;
	}

	public static String format(BasePriceScanTransformer.ScenarioType scenario, long conid) {
		return SCENARIO_PREFIX + conid + PREFIX + scenario.name();
	}
}

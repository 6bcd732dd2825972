package feature.evrule;

/**
 * The engine of the value rules: the rules that it evaluates.
 */
public class RuleEngine {

	private final RuleSet rules = new RuleSet();

	public RuleSet getRules() {
		return rules;
	}
}

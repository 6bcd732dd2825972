package feature.configure.panels.custom.monitored_panels;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import jclient.ClearingRules;
import jclient.Rule;
import jclient.SettingsHolder;

/**
 * The clearing rules page keeps a copy of the rules when loaded and puts it back on revert.
 */
public class ClearingRulesPanelTest {

	@Test
	public void revertPutsBackTheRulesAsLoaded() {
		ClearingRules rules = SettingsHolder.instance().clearingRules();
		Rule first = new Rule(), second = new Rule();
		rules.clear();
		rules.addAll(Arrays.asList(first, second));
		ClearingRulesPanel panel = new ClearingRulesPanel(SettingsHolder.instance());
		panel.load();
		rules.clear();
		panel.revert();
		assertEquals(2, rules.size());
	}
}

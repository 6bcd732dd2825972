/*
 * Builds a price scan of three points and passes it, with an underlying price, to the model of a
 * new P&L curves tab. The test then steps the tab's change box through its modes and checks the
 * curve's y values in each one. The tab is destroyed in a finally block, so a failed assertion
 * still releases it.
 */
package ia.pnlcurves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

import com.ib.chart.pricescan.ExpiryScenario;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.model.control.ChangeTypeComboBox;

import calvarel.ia.PriceScan;
import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet;

/**
 * The change box of the P&L curves window (Tools > P&L Curves): a curve is shown as it is, as the
 * change from its value at the underlying's price, or as that change in percent.
 */
public class PnlCurvesChangeTypeTest {

	@Test
	public void curvesShowTheChangeFromTheValueNow() {
		PriceScan values = new PriceScan(PriceScanIf.PriceScanType.PS_TYPE_PS);
		values.addPricePoint(90, 2);
		values.addPricePoint(100, 4);
		values.addPricePoint(110, 10);
		Map<PriceScanIf.PriceScanType, PriceScan> scans = new EnumMap<PriceScanIf.PriceScanType, PriceScan>(PriceScanIf.PriceScanType.class);
		scans.put(PriceScanIf.PriceScanType.PS_TYPE_PS, values);
		TheoreticalPriceSet prices = new TheoreticalPriceSet(new ContractID(1), new ContractID(2), 100, scans);
		ExpiryScenario scenario = new ExpiryScenario();
		PnlCurvesTab tab = new PnlCurvesTab();
		try {
			ChangeTypeComboBox box = find(tab);
			// In the default mode a point keeps its own value, so the point at 100 still reads 4.
			assertEquals(4, PnlCurvesTab.getModel(tab).curve(scenario, prices).get(1).y, 1e-9);
			box.setSelectedItem("Absolute");
			PriceScan change = PnlCurvesTab.getModel(tab).curve(scenario, prices);
			// In Absolute mode each point's value now (4, at the underlying price of 100) is
			// subtracted: 2 − 4 = −2 and 10 − 4 = 6.
			assertEquals(-2, change.get(0).y, 1e-9);
			assertEquals(6, change.get(2).y, 1e-9);
			box.setSelectedItem("Percent");
			// In Percent mode the change of 6 is divided by the value now of 4, which gives 150.
			assertEquals(150, PnlCurvesTab.getModel(tab).curve(scenario, prices).get(2).y, 1e-9);
			// a value of zero now has no percent change
			values.addPricePoint(120, 0);
			// With the underlying at 120 the value now is 0, so each percent change divides by
			// zero and yields NaN.
			TheoreticalPriceSet zeroNow = new TheoreticalPriceSet(new ContractID(1), new ContractID(2), 120, scans);
			assertTrue(Double.isNaN(PnlCurvesTab.getModel(tab).curve(scenario, zeroNow).get(0).y));
		} finally {
			tab.destroy();
		}
	}

	/**
	 * Searches depth first in component order and returns the first combo box it finds, or null if
	 * there is none.
	 */
	private static ChangeTypeComboBox find(Container parent) {
		for (Component c : parent.getComponents()) {
			if (c instanceof ChangeTypeComboBox) {
				return (ChangeTypeComboBox) c;
			}
			if (c instanceof Container) {
				ChangeTypeComboBox box = find((Container) c);
				if (box != null) {
					return box;
				}
			}
		}
		return null;
	}
}

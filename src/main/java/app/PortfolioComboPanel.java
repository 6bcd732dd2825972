package app;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import calvarel.ia.PriceScanIf;

/**
 * A selector combo and a target combo side by side. While the selector shows the name given at
 * construction, the target offers the extended list of price scan types (every type with a tag);
 * otherwise only the basic list (value and greeks). The switch is made by {@link ComboModelUpdater}.
 */
public class PortfolioComboPanel extends JPanel {
	private static final String[] BASIC_ITEMS = tags(PriceScanIf.PriceScanType.PS_TYPE_PS, PriceScanIf.PriceScanType.PS_TYPE_DELTA,
			PriceScanIf.PriceScanType.PS_TYPE_GAMMA, PriceScanIf.PriceScanType.PS_TYPE_VEGA, PriceScanIf.PriceScanType.PS_TYPE_THETA,
			PriceScanIf.PriceScanType.PS_TYPE_RHO);
	private static final String[] EXTENDED_ITEMS = tags(PriceScanIf.PriceScanType.values());

	private final JComboBox<String> selector;
	private final JComboBox<String> target = new JComboBox<String>(BASIC_ITEMS);

	public PortfolioComboPanel(String[] selectorItems, String name) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		selector = new JComboBox<String>(selectorItems);
		ComboModelUpdater updater = new ComboModelUpdater(this, name);
		selector.addActionListener(updater);
		updater.actionPerformed(null);
		add(selector);
		add(target);
	}

	static JComboBox<String> getSelectorCombo(PortfolioComboPanel panel) {
		return panel.selector;
	}

	static JComboBox<String> getTargetCombo(PortfolioComboPanel panel) {
		return panel.target;
	}

	static String[] getExtendedItems() {
		return EXTENDED_ITEMS;
	}

	static String[] getBasicItems() {
		return BASIC_ITEMS;
	}

	private static String[] tags(PriceScanIf.PriceScanType... types) {
		List<String> tags = new ArrayList<String>();
		for (PriceScanIf.PriceScanType type : types) {
			if (type.getXmlTag() != null) {
				tags.add(type.getXmlTag());
			}
		}
		return tags.toArray(new String[tags.size()]);
	}
}

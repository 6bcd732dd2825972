/*
 * Label tab in a tab bar, with its label padded 2 pixels at the top and 10 on each side; it keeps
 * the menu it belongs to.
 */
package feature.optionselector;

import javax.swing.BorderFactory;

import veldaren.plaf.blade.LabelTab;
import veldaren.plaf.blade.TabsModel;

class OptionSelectorBorderPanel extends LabelTab {
	final OptionSelectorMenu owner;
	
	public OptionSelectorBorderPanel(OptionSelectorMenu model,
			TabsModel tabBar, int modelIndex) {
		super(tabBar, 
				modelIndex);
		owner = model;
		getLabel().setBorder(
				BorderFactory.createEmptyBorder(
						2,
						10, 
						0,
						10)
		);
	}
}

/*
 * Layout builder that retitles columns 94 and 95 with the translated invest-amount and
 * invest-percentage labels.
 */
package portfolio;

import jcolumn.LayoutFactory;

final class InvestColumnLayoutBuilder extends ColumnLayoutBuilder {
	InvestColumnLayoutBuilder(LayoutFactory layoutSource) { super(layoutSource); }

	@Override void populate() {
		setColumnTitle(94, "Invest_Amount"); setColumnTitle(95, "Invest_Percentage"); }
}

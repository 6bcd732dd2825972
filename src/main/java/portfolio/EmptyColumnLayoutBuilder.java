/*
 * Layout builder whose populate does nothing, so the factory's layout is returned unchanged.
 */
package portfolio;

import jcolumn.LayoutFactory;

final class EmptyColumnLayoutBuilder extends ColumnLayoutBuilder {
	EmptyColumnLayoutBuilder(LayoutFactory layoutSource) { super(layoutSource); }
	
	@Override void populate() { }
}

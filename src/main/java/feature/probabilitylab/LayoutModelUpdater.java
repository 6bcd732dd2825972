/*
 * Applies a layout by having the Layout update the table model's layout settings, so those
 * settings hold whatever layout was last applied.
 */
package feature.probabilitylab;

import jcolumn.Layout;

import jtable.layout.LayoutApplier;

class LayoutModelUpdater implements LayoutApplier {
	final ProbabilityLabTableModel model;
	
	LayoutModelUpdater( final ProbabilityLabTableModel model) {
		this.model = model;
	}

	@Override
	public void applyLayout( final Layout layout) {
		layout.update( model.layoutSettings() );
	}	
}

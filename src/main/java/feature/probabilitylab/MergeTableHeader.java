/*
 * Header for the selector table that draws merged column groups with MergeTableHeaderUI. It takes
 * its groups from MergedHeader.PAIR_FIELD_IDS and resolves each column through the owning selector
 * table. Because updateUI installs a new MergeTableHeaderUI on every call, look-and-feel changes
 * keep the merged rendering.
 */
package feature.probabilitylab;

import feature.spreadscanner.MergeTableHeaderUI;
import feature.spreadscanner.MergedHeader;

import java.util.List;

import jclient.ClientTableHeader;

import jcolumn.Column;

/**
 * BaseTableHeader with column groups merged 
 */
final class MergeTableHeader
	extends ClientTableHeader
	implements MergedHeader {
	
	final ProbabilityLabSelectorTable selectorTable;
		
	MergeTableHeader( ProbabilityLabSelectorTable selectorTable) {
		super( selectorTable);
		this.selectorTable = selectorTable;
	}

	@Override
	public void updateUI() {
		setUI( new MergeTableHeaderUI() );
	}

	@Override
	public List<List<Integer>> getMergeGroups() {
		return MergedHeader.PAIR_FIELD_IDS;
	}

	@Override
	public Column getColumnAt(int columnIndex) {
		// Passes the header's index straight to the selector table, with 0 as the second argument.
		return selectorTable.getColumn( columnIndex, 0);
	}

	@Override
	public int getVisibleColumnCount() {
		return getColumnModel().getColumnCount();
	}
}

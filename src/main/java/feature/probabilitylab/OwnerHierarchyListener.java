/*
 * Handles the first time the owner's contract combo box becomes visible. With flag 0 it waits
 * until the box is showing, then detaches itself. It acts only if the presenter's model has no
 * underlying yet: it focuses the box's editor and refreshes the items if there are any. If there
 * are none, it schedules ShowPopupTask to open the popup.
 */
package feature.probabilitylab;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import jclient.Article;

import veldaren.contract.ContractComboBox;

import jutils.ChartUtils;

/**
 * Focuses the contract combo box of the owner once it is showing
 * and no underlying is selected yet
 */
class OwnerHierarchyListener implements HierarchyListener {
	final ProbabilityLabHost owner;
	
	OwnerHierarchyListener( final ProbabilityLabHost owner) {
		this.owner = owner;
	}

	@Override
	public void hierarchyChanged( final HierarchyEvent e) {
		final ContractComboBox popup = owner.panel().header().contractBox();
		boolean proceed = popup.isShowing();
		if( ProbabilityLabHost.flag == 0) {
			if ( !proceed ) {
				return;
			}
			
			// After this, hierarchy changes on the combo box no longer reach this listener, so the
			// focus step runs at most once per registration.
			popup.removeHierarchyListener( this);
			
			final boolean makesSense = Article.isNull( ProbabilityLabHost.presenterOf(owner).model().underlying() );
			if ( !makesSense) {
				return;
			}
			
			popup.getEditor().getEditorComponent().requestFocus();
			proceed = popup.hasItems();
		}
		
		if( proceed) {
			popup.refreshItems();
			if( ProbabilityLabHost.flag == 0) {
				return;
			}
		}
		
		//another swing hack
		ChartUtils.invokeLater( new ShowPopupTask(this, popup) );
	}	
}

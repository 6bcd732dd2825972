/*
 * Hotkey and selection-menu action that opens the probability lab for the first selected article.
 * Visibility, enabling and exclusion all start from isTradingAllowed. With flag 0, the action is
 * visible only for a single-contract selection when option chains are preferred. perform shows a
 * demo popup in demo mode and opens nothing. It opens the lab with Article.NULL when there is no
 * selection list or the list is empty; otherwise it uses the first entry's record.
 */
package feature.probabilitylab;

import feature.demo.DemoPopup;

import java.awt.Component;

import jclient.AppContext;
import jclient.Article;
import jclient.ApplicationMode;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionEntry;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionList;
import pelbetec.selection.SelectionType;
import pelbetec.selection.SelectionUtils;

import trader.common.action.ActionKey;
import trader.common.tag.ChainTags;

public class ShowOptionPDFLabAction extends HotkeyAction implements SelectionAware {

	public static final ActionKey ACTION = new ActionKey( ShowOptionPDFLabAction.class, ChainTags.PROBABILITY_LAB );

	public static boolean isTradingAllowed() {
	    // With flag 0, this is false when trading actions are not permitted, and otherwise returns
	    // whether the lab feature is enabled.
	    if( ProbabilityLabHost.flag == 0) {
		return !appContext().permissions().allowsTradingAction() 
		    	? false
		        : appContext().features().probabilityLabEnabled();
	    }
	    
		return appContext().permissions().allowsTradingAction();
	}

	@Override
	public boolean isEnabled() {
		final boolean allowed = isTradingAllowed();
		// Enabled as perform runs: when flag is 0, only where trading is allowed.
		return ProbabilityLabHost.flag == 0 ? allowed : !allowed;
	}

	/** Ctor. */
	public ShowOptionPDFLabAction() {
		super( ChainTags.PROBABILITY_LAB, true, ApplicationMode.TRADING);
	}
	
	public static boolean isEnabledFor( SelectionEvent selectionEvent) {
		final boolean shown = canShow( selectionEvent);
		return shown;
	}
	
	/**
	 * Shared by isEnabledFor and isVisibleFor, so both always give the same answer for an event.
	 */
	private static boolean canShow( SelectionEvent selectionEvent) {
		if( !isTradingAllowed() ) {
			return false;
		}
		
		if( ProbabilityLabHost.flag != 0) {
			return true;
		}
		
		if( !selectionEvent.preferences().preferOptionChains() ) {
			return false;
		}  
		
		if( !SelectionUtils.matches( selectionEvent.selectionType(), SelectionType.SINGLE_CONTRACT) ) { 
			return false;
		}
		
		return true;
	}

	@Override
	public boolean isExcluded( SelectionEvent e) {
		// Without trading permission this returns false for every event. With flag 0 and trading
		// allowed, a read-only event is not excluded, and any other event is excluded only when it
		// has no selection.
		if( !isTradingAllowed() ) {
			return false;
		}
		
		if( ProbabilityLabHost.flag != 0) {
			return true;
		}
		
		if( e.isReadOnly()) {
			return false;
		}
		
		return !e.hasSelection();
	}

	@Override
	public boolean isVisibleFor( SelectionEvent selectionEvent) {
		return canShow( selectionEvent);
	}

	@Override
	public void perform( final AppContext context, Component caller) {
		final boolean allowed = isTradingAllowed();
		
		if( ProbabilityLabHost.flag == 0) {
			if( !allowed ) {
				return;
			}
			
			// In demo mode the lab's demo popup is shown over the main frame and no lab is opened.
			if( appContext().isDemo() ) {
				appContext().gui().demoPopups().show( DemoPopup.PROBABILITY_LAB, appContext().mainFrame() );
				return;
			}
		}
		else if( allowed) {
			appContext().gui().demoPopups().show( DemoPopup.PROBABILITY_LAB, appContext().mainFrame() );
			return;
		}

		final SelectionList selection = selectionOf(caller);
		
		if( ProbabilityLabHost.flag == 0) {
		if( selection == null) {
			ProbabilityLabUtils.open( Article.NULL);
			return;
		}
		}
		
		final Article f = 
						ProbabilityLabHost.flag != 0
				?				 Article.from( ((SelectionEntry) (Object) selection).record() )
				:	selection.isEmpty()
				?				 Article.NULL		
							 : 	Article.from( selection.get( 0).record() );
		
		ProbabilityLabUtils.open( f);
	}
}

/*
 * Connects the quote-details screen to the hotkey framework under the QUOTE_DETAILS scope and
 * context. Frame, hotkey manager, column and record queries are each answered by delegating to the
 * QuoteDetailsOwner passed at construction. Selection and deselection both report that nothing was
 * handled, and reset does nothing.
 */
package trader.quotedetails;

import javax.swing.JFrame;

import jclient.record.QuoteRecord;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;
import trader.order.HotkeyScopes;

/**
 * Hotkey input handler for quote details 
 */
public class QuoteDetailsHotkeys extends HotkeyHandler {

	private final QuoteDetailsOwner owner;
	
	public QuoteDetailsOwner getOwner() {
	    return owner;
	}
	
	@Override
    public Context getContext() {
		return Context.QUOTE_DETAILS;
	}
	
	@Override
    public Context getHotkeyContext() {
		return Context.QUOTE_DETAILS;
	}
	
	public QuoteDetailsHotkeys(QuoteDetailsOwner owner) {
		super(HotkeyScopes.QUOTE_DETAILS);
		this.owner = owner;
	}

	@Override
	public JFrame getFrame() {
		return owner.getTabPage();
	}

	@Override
	public void reset() {
	}

	@Override
	public HotkeyMgr getHotkeyMgr() {
		return owner.getHotkeyMgr();
	}

	@Override
	public Columns getColumns() {
		return owner.getColumnSource().getColumns();
	}
	
	@Override
	public boolean handleSelection(SelectionItem[] selected) {
		return false;
	}

	@Override
	public boolean handleDeselection(SelectionItem[] selected) {
		return false;
	}

	@Override
    public QuoteRecord getRecord() {
	    // The record is fetched from the owner's controller on every call, not cached.
	    return owner.getController().getRecord();
	}
	
}

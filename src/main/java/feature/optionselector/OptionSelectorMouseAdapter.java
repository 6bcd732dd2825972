/*
 * Press handler for one row selector. A press on the index equal to the active menu's item count
 * makes the pressed component the active menu. Any other press selects that option in the
 * controller and then in the active menu.
 */
package feature.optionselector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OptionSelectorMouseAdapter extends MouseAdapter {
	final OptionSelectorMenu menu;
	final RowSelector selector;
	
	OptionSelectorMouseAdapter(RowSelector rowSelector, 
			OptionSelectorMenu popupMenu) {
		this.selector = rowSelector;
		menu = popupMenu;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		if(selector.getIndex() == 
				OptionSelectorMenu.getActiveMenu(
						selector.controller).getItemCount()) {
			
			OptionSelectorMenu.setActiveMenu(selector.controller,
					e.getComponent());
			return;
		}
		
		selector.controller.selectOption(selector.getIndex());
		OptionSelectorMenu.getActiveMenu(
				selector.controller).selectIndex(selector.getIndex());
	}
}

/*
 * When run, pushes the section's selection to the shared selection linker, but only if the table
 * holds focus and its page is found in the page registry.
 */
package trader.quotematrix;

import trader.common.ui.JtsEditableTable;

class FocusedTableRefresher implements Runnable {
	
	final TablePanelHolder holder;
	FocusedTableRefresher(TablePanelHolder holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		//表格有焦点且其页面已登记时，同步选择
		if (holder.table.hasFocus() && JtsEditableTable.control().getPageRegistry().find(new PageMatchPredicate(this)) != null ) {
			JtsEditableTable.control().getSelectionLinker().link(holder.section.getSelection(), false);
		}
	}
}

/*
 * Border-layout panel holding a quote matrix table, with its header on top unless the page's
 * display config has analyst actions on, whose preferred height never drops below the owner's
 * minimum height.
 */
package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/** JPanel，可以调节高度 */
@SuppressWarnings("serial")
class TableHolderPanel extends JPanel {
	
	final QuoteMatrixTableHolder owner;
	
	private TableHolderPanel(QuoteMatrixTableHolder owner, QuoteMatrixTable table){
		super(new BorderLayout());
		this.owner = owner;
		if(!table.page().getDisplayConfig().isAnalystActions()) {
			this.add(table.getTableHeader(), BorderLayout.NORTH);
		}
		this.add(table, BorderLayout.CENTER);
	}
	
	/** 高度不小于owner给出的最小高度 */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		int minHeight = owner.getMinimumHeight();
		// A preferred height of 80 with a minimum of 120 gives 120; 150 stays 150.
		if(minHeight > size.height) {
			size.height = minHeight;
		}
		return size;
	}
	
	/** 父类原始的首选尺寸 */
	private Dimension superPreferredSize() {
		return super.getPreferredSize();
	}
}

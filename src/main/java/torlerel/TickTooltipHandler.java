package torlerel;

import java.awt.event.MouseEvent;

import jclient.Article;
import jclient.TableRow;

import jcolumn.style.StyleDecoratedRenderer;

import jtable.basic.BasicTable;

/**
 * Shows the tooltips that come from a contract's generic ticks (such as analyst actions) over a
 * contract cell.
 */
public interface TickTooltipHandler {
	/** Whether the mouse is over a tick of the cell whose tooltip this handler shows. */
	boolean handlesTooltip(TableRow row, Article article, StyleDecoratedRenderer renderer, MouseEvent event);

	void showTooltip(BasicTable table, TableRow row, MouseEvent event);
}

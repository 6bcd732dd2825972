package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.Test;

import jclient.CustomTable;
import jclient.Page;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.LayoutTableOptions;

/**
 * The position tooltip's place in a page table: within a second of the position column giving its
 * tooltip it shows at the bottom centre of the cell under the mouse; an older or unknown state
 * leaves the tooltip where Swing puts it.
 */
public class PageTooltipStateTest {

	@Test
	public void aPositionTooltipShowsUnderItsCellForASecond() throws Exception {
		Layout layout = new Layout("tooltip");
		layout.getColumns().add(new Column(1, 0));
		layout.getColumns().add(new Column(14, 0));
		jclient.BaseTableModel model = new jclient.BaseTableModel(layout, LayoutTableOptions.DEFAULT, false) {
		};
		model.addRow(new TableRow());
		model.addRow(new TableRow());
		CustomTable table = new CustomTable(model);
		table.setSize(200, 100);
		Rectangle cell = table.getCellRect(1, 1, true);
		MouseEvent hover = new MouseEvent(table, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, cell.x + 3,
				cell.y + 2, 0, false);

		table.setTooltipState(PageTooltipState.of(Page.TooltipColumn.POSITION));
		assertEquals(new Point(cell.x + cell.width / 2, cell.y + cell.height), table.getToolTipLocation(hover));

		table.setTooltipState(PageTooltipState.unknown);
		assertNull(table.getToolTipLocation(hover));

		table.setTooltipState(PageTooltipState.of(Page.TooltipColumn.POSITION));
		Thread.sleep(1100);
		assertNull(table.getToolTipLocation(hover));
	}
}

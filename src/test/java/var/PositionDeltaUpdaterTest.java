package var;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.PositionSet;

import jclient.Article;
import jclient.Order;
import jclient.TableRow;

/**
 * The selected rows' orders are booked into the what-if positions, signed by their side; a row
 * with no article books nothing.
 */
public class PositionDeltaUpdaterTest {

	@Test
	public void rowsWithoutArticleAreSkippedAndOrdersBooked() {
		Order order = new Order();
		order.setQuantity(5);
		order.setSide('2');
		TableRow row = new TableRow();
		row.setArticle(new Article() {
			public int getConid() {
				return 7;
			}
		});
		row.setOrder(order);
		PositionSet book = new PositionSet();
		new PositionDeltaUpdater(null, book).actOnRows(null, new TableRow[] { new TableRow(), row });
		assertEquals(-5, book.find(7).getQuantity(), 1e-9);
	}
}

package jcolumn.pdf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.probabilitylab.ProbabilityLabHost;
import feature.probabilitylab.ProbabilityLabUtils;
import feature.probabilitylab.positions.ProbabilityPositionRow;
import feature.probabilitylab.positions.ProbabilityPositionsView;

import jalrotor.PortfolioType;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.StandInLogin;

import jibtypes.OrderType;

import trader.order.OrderHandler;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarType;

/**
 * The lab's positions lead with the position description: a left click on its cell marks the
 * position for the lab, and a second click takes the mark off.
 */
public class PositionContractSingleDescTest {

	@Test
	public void clickOnTheDescriptionMarksThePosition() throws Exception {
		AppContext context = StandInLogin.login();
		final Article ibm = StandInLogin.stock("IBM");
		Order order = new Order(null, false, ibm);
		order.setSide('1');
		order.setQuantity(4);
		order.setOrderType(OrderType.MARKET);
		context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
		waitUntil(() -> PortfolioType.IB.portfolio().getPosition(ibm.getConid()) != null);
		final AtomicReference<ProbabilityLabHost> host = new AtomicReference<>();
		onEdt(() -> {
			ProbabilityLabUtils.open(ibm);
			host.set((ProbabilityLabHost) ProbabilityLabUtils.findOpenFrame().getTabContent());
			return null;
		});
		onEdt(() -> {
			find(host.get().panel(), AbstractButton.class, "Positions").doClick();
			return null;
		});
		final AtomicReference<JTable> table = new AtomicReference<>();
		waitUntil(() -> {
			SidecarController sidecar = host.get().getSidecar(SidecarType.PROB_LAB_POSITIONS);
			ProbabilityPositionsView view = sidecar == null ? null : find(sidecar.getDialog(), ProbabilityPositionsView.class, null);
			table.set(view == null ? null : find(view, JTable.class, null));
			return table.get() != null && table.get().getRowCount() > 0;
		});
		// The sidecar may still be laying out, reloading or reordering its rows: click once the cell has
		// its width, and find IBM's row again before each click and after it.
		waitUntil(() -> table.get().isShowing() && ibmRow(table.get(), ibm) >= 0
			&& table.get().getCellRect(0, table.get().convertColumnIndexToView(0), false).width > 10);
		clickUntil(table.get(), ibm, true);
		clickUntil(table.get(), ibm, false);
	}

	/**
	 * Clicks IBM's description until its row shows the mark wanted: a new position rebuilds the rows
	 * unmarked, so a click that a rebuild overtook is made again on the new row.
	 */
	private static void clickUntil(final JTable table, final Article ibm, final boolean marked) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			click(table, ibm);
			for (long wait = System.currentTimeMillis() + 2000; System.currentTimeMillis() < wait; Thread.sleep(100)) {
				if (onEdt(() -> row(table, ibm) != null && row(table, ibm).isMarked() == marked)) {
					return;
				}
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
		}
	}

	private static int ibmRow(JTable table, Article ibm) {
		for (int i = 0; i < table.getRowCount(); i++) {
			Object row = ((jtable.basic.BaseTableModel) table.getModel()).rowAt(i, 0);
			if (row instanceof ProbabilityPositionRow && ((ProbabilityPositionRow) row).getContract().getConid() == ibm.getConid()) {
				return i;
			}
		}
		return -1;
	}

	/** IBM's row, or null while the table is being rebuilt. */
	private static ProbabilityPositionRow row(JTable table, Article ibm) {
		int index = ibmRow(table, ibm);
		return index < 0 ? null : (ProbabilityPositionRow) ((jtable.basic.BaseTableModel) table.getModel()).rowAt(index, 0);
	}

	/** A left press, release and click in IBM's description cell. */
	private static void click(final JTable table, final Article ibm) throws Exception {
		onEdt(() -> {
			if (ibmRow(table, ibm) < 0) {
				return null;
			}
			Rectangle cell = table.getCellRect(ibmRow(table, ibm), table.convertColumnIndexToView(0), false);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
					cell.x + 10, cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1));
			}
			return null;
		});
	}

	private static <T> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!onEdt(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(200);
		}
	}

	private static <T> T onEdt(final Callable<T> task) throws Exception {
		final AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return result.get();
	}
}

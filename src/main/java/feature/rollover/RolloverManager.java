package feature.rollover;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import elrelin.ContractResponse;
import elrelin.SecDefResult;
import elrelin.TickerEntry;
import elrelin.DerivativeRow;
import jclient.Account;
import jclient.AppContext;
import jclient.Article;
import jclient.ServerRequest;
import jfix.Handler;
import jfix.Message;

/**
 * Rolls held orders on futures over: for each order's future it looks up the futures of the same
 * symbol (a RolloverTask each), and once every lookup is finished hands the orders to the handler.
 */
public class RolloverManager {

	private static final Context CONTEXT = new Context();

	private final RolloverHandler handler;
	private final List<RolloverTask> tasks = new ArrayList<RolloverTask>();
	private final List<RolloverState> heldOrders = new ArrayList<RolloverState>();
	private int pending;

	public RolloverManager(RolloverHandler handler) {
		this.handler = handler;
	}

	/** A manager whose handler leaves the held orders and their prices as they are. */
	public RolloverManager() {
		this.handler = new IdentityRolloverHandler(this);
	}

	/**
	 * Trade > Futures Rollover: looks up the next future of each working order on a future and
	 * tells the user what each rolls over to.
	 */
	public static void open() {
		List<RolloverState> orders = OrderRolloverState.of(AppContext.getInstance().getOrders().getAll());
		if (orders.isEmpty()) {
			JOptionPane.showMessageDialog(AppContext.getMainFrame(), "No working orders on futures to roll over.", "Futures Rollover", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		new RolloverManager().start(orders);
	}

	/** The client's account and article factory, as the tasks use them. */
	static Context context() {
		return CONTEXT;
	}

	/** Starts one lookup a held order; the handler gets the orders once all have finished. */
	public void start(Collection<RolloverState> orders) {
		List<RolloverTask> started = new ArrayList<RolloverTask>();
		synchronized (this) {
			for (RolloverState state : orders) {
				state.setState(RolloverState.PENDING);
				heldOrders.add(state);
				RolloverTask task = new RolloverTask(this, state);
				tasks.add(task);
				started.add(task);
				pending++;
			}
		}
		for (final RolloverTask task : started) {
			boolean sent = ServerRequest.send(212, new Object[] { Integer.valueOf(55), task.getFuture().getSymbol(), Integer.valueOf(167), "FUT" }, new Handler() {
				public void handle(Message message) {
					task.process(new SecDefResult(ContractResponse.of(message.getBody()).getTickers()));
				}
			});
			if (!sent) {
				task.onError("Not connected");
			}
		}
	}

	public synchronized List<RolloverTask> getTasks() {
		return Collections.unmodifiableList(new ArrayList<RolloverTask>(tasks));
	}

	/** A task is done; the last one to finish hands the held orders to the handler. */
	void taskFinished() {
		List<RolloverState> orders;
		synchronized (this) {
			if (pending == 0 || --pending > 0) {
				return;
			}
			orders = new ArrayList<RolloverState>(heldOrders);
		}
		final StringBuilder text = new StringBuilder();
		for (RolloverTask task : getTasks()) {
			task.getState().setState(task.getRolloverFuture() != null ? RolloverState.DONE : RolloverState.FAILED);
			text.append(task).append(" -> ").append(task.getRolloverFuture() != null ? task.getRolloverFuture().getDescription() : "no next future").append('\n');
		}
		handler.onRollover(orders);
		if (AppContext.getMainFrame() != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(AppContext.getMainFrame(), text.toString(), "Futures Rollover", JOptionPane.INFORMATION_MESSAGE);
				}
			});
		}
	}

	/**
	 * The future of the lookup's result that expires first after the given one, as a row whose tag
	 * is the future's entry; null when none expires later.
	 */
	static DerivativeRow findNextFuture(Article future, SecDefResult result) {
		String expiry = future.getExpiry() == null ? "" : future.getExpiry();
		TickerEntry next = null;
		for (TickerEntry entry : result.getTickers()) {
			String date = entry.getExpiry();
			if (date == null || date.compareTo(expiry) <= 0 || entry.getConid() == future.getConid()) {
				continue;
			}
			if (next == null || date.compareTo(next.getExpiry()) < 0) {
				next = entry;
			}
		}
		if (next == null) {
			return null;
		}
		DerivativeRow row = new DerivativeRow(next.getLongName(), 0);
		row.setTag(next);
		return row;
	}

	/** What the tasks take from the client: its account and the articles of the found futures. */
	static class Context {

		private final ArticleFactory articleFactory = new ArticleFactory();

		Account getAccount() {
			return AppContext.getInstance().getAccount();
		}

		ArticleFactory getArticleFactory() {
			return articleFactory;
		}
	}

	/** Makes the client's article of a found future's row. */
	static class ArticleFactory {

		Article create(DerivativeRow row) {
			return AppContext.getInstance().getArticles().fromSecDef((TickerEntry) row.getTag());
		}
	}
}

package pelbetec.selection;

import jalrotor.def.AccountSpec;
import jalrotor.position.Position;

import jclient.Article;
import jclient.Order;

import belvalio.NamedDefaultKey;
import belvalio.WindowGroup;

/**
 * One selected thing that windows of a group follow: a contract in an account, with the order,
 * position and default key it was selected with.
 */
public class Selection {

	private final Article article;
	private final AccountSpec account;
	private final Order order;
	private final Position position;
	private final NamedDefaultKey key;
	private final SelectionContext context;
	private SelectionEvent event;

	public Selection(Article article, AccountSpec account, Order order, Position position, NamedDefaultKey key,
			SelectionContext context, WindowGroup group) {
		this.article = article;
		this.account = account;
		this.order = order;
		this.position = position;
		this.key = key;
		this.context = context;
		this.event = new SelectionEvent(group);
	}

	public Article getArticle() {
		return article;
	}

	public AccountSpec getAccountSpec() {
		return account;
	}

	public Order getOrder() {
		return order;
	}

	public Position getPosition() {
		return position;
	}

	public NamedDefaultKey getKey() {
		return key;
	}

	public SelectionContext getContext() {
		return context;
	}

	/** The event of the selection, which names the group it was made in. */
	public SelectionEvent getSelectionEvent() {
		return event;
	}

	/** Takes the event of another selection, and so the group it was made in. */
	public void setSelectionEvent(SelectionEvent event) {
		this.event = event;
	}
}

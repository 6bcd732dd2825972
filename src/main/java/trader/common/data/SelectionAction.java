package trader.common.data;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import jclient.AppContext;
import jclient.Article;
import jclient.TableRow;

import jtable.row.RowSelectionHub;

import pelbetec.selection.Context;

/**
 * An action on what the user selected: the rows selected in the application's table hub, or,
 * when no row is, the articles of the component the action came from.
 */
public abstract class SelectionAction extends AbstractAction {

	/** The client property of a component that holds the articles it shows (Article[]). */
	public static final String ARTICLES = "SelectionAction.articles";

	protected final AppContext app;

	protected SelectionAction(AppContext app) {
		this.app = app;
	}

	protected abstract void actOnRows(JComponent frame, TableRow[] rows);

	protected abstract void actOnArticles(JComponent frame, Article[] articles, Context context);

	/** The kind of tool the hub's selection comes from. */
	public abstract Context getContext(RowSelectionHub hub);

	public void actionPerformed(ActionEvent event) {
		JComponent frame = event.getSource() instanceof JComponent ? (JComponent) event.getSource() : null;
		RowSelectionHub hub = RowSelectionHub.getInstance();
		RowSelectionHub.Selection selection = hub.getSelection();
		if (selection != null && !selection.isEmpty()) {
			actOnRows(frame, selection.getRows().toArray(new TableRow[0]));
			return;
		}
		Object articles = frame == null ? null : frame.getClientProperty(ARTICLES);
		if (articles instanceof Article[] && ((Article[]) articles).length > 0) {
			actOnArticles(frame, (Article[]) articles, getContext(hub));
		}
	}
}

package trader.quotedetails;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.record.ActivityMonitorModel;

import veldaren.table.sparse.SparseLayoutTableModel;
import veldaren.table.sparse.SparseTableController;

/**
 * The row of the quote details: the contract they show, whose market record it watches; each
 * update of the record shows the new values in the table.
 */
class QuoteDetailsRowListener extends BaseQuoteRow implements ActivityMonitorModel {
	private final SparseLayoutTableModel model;
	private final SparseTableController controller;
	private Object quoteData;

	QuoteDetailsRowListener(SparseLayoutTableModel model, SparseTableController controller) {
		super(model);
		this.model = model;
		this.controller = controller;
	}

	public boolean keepAliveAllowed() {
		return true;
	}

	/** The quote the row shows, as the data source gives it. */
	void setQuoteData(Object quoteData) {
		this.quoteData = quoteData;
	}

	Object getQuoteData() {
		return quoteData;
	}

	/** The row shows the contract and watches its record while subscribed. */
	@Override
	public void setArticle(Article article) {
		super.setArticle(article);
		setTicker(Article.isEmpty(article) ? null : article);
	}

	@Override
	public void fireRowUpdated() {
		super.fireRowUpdated();
		jutils.ChartUtils.runLater(new Runnable() {
			public void run() {
				model.fireTableDataChanged();
				if (controller.getTable() instanceof ColumnBoundsTable) {
					((ColumnBoundsTable) controller.getTable()).updateRows();
				}
			}
		});
	}

	/** Lays the table out again. */
	void revalidateContent() {
		if (controller.getTable() != null) {
			controller.getTable().revalidate();
		}
	}

	void repaintContent() {
		if (controller.getTable() != null) {
			controller.getTable().repaint();
		}
	}
}

package trader.option.data;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.Article;

import trader.option.ChainContext;

/**
 * The rows of an option chain table: the contracts of the chain, in order, each cell holding its
 * row's contract for the column to show, while the source is active. The centre is the row the view
 * keeps in the middle; the selection is the row picked.
 */
public class OptionChainDataSource extends AbstractTableModel {

	private final OptionChainColumnModel columns;
	private final List<Article> rows = new ArrayList<Article>();
	private Article center = Article.NONE;
	private int selectedRow = -1;
	private boolean active;
	private boolean showVolatility;

	public OptionChainDataSource(OptionChainColumnModel columns, ChainContext context) {
		this.columns = columns;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columns.getColumnCount();
	}

	public Object getValueAt(int row, int column) {
		return rows.get(row);
	}

	/** The row of the contract; -1 when the chain does not hold it. */
	public int rowOf(Article article) {
		return rows.indexOf(article);
	}

	public void setCenter(Article article) {
		center = article == null ? Article.NONE : article;
	}

	public void resetCenter() {
		center = Article.NONE;
	}

	public void resetSelection() {
		selectedRow = -1;
	}

	/** Switches the price cells between prices and implied volatilities. */
	public void onVolatilityToggle() {
		showVolatility = !showVolatility;
		fireTableDataChanged();
	}

	public void destroy() {
		active = false;
		rows.clear();
		resetCenter();
		resetSelection();
	}
}

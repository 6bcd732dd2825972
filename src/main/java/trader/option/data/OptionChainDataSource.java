package trader.option.data;

import jclient.Article;
import jclient.TableRow;

import trader.option.ChainContext;

/**
 * The rows of an option chain table: a row per strike of the chain, the calls under the columns
 * left of the middle column and the puts right of it, while the source is active. The centre is
 * the contract the view keeps in the middle; the selection is the cell picked.
 */
public class OptionChainDataSource extends OptionChainTableModel {

	private static final long serialVersionUID = 1L;

	private final ChainContext context;
	private Article center = Article.NONE;
	private boolean active;
	private boolean showVolatility;

	public OptionChainDataSource(OptionChainColumnModel columns, ChainContext context) {
		super(columns, null);
		this.context = context;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Loads the chain's rows again through the chain's table data. */
	@Override
	public void refresh() {
		ChainTableData data = context.getTableData();
		if (data != null && data != this) {
			data.refresh();
		}
	}

	/** The row of the contract, a call or a put of the chain; -1 when the chain does not hold it. */
	public int rowOf(Article article) {
		for (int row = 0; row < getRowCount(); row++) {
			for (int column = 0; column < getColumnCount(); column++) {
				TableRow rowObject = getRowObject(row, column);
				if (rowObject != null && rowObject.getArticle() == article) {
					return row;
				}
			}
		}
		return -1;
	}

	public void setCenter(Article article) {
		center = article == null ? Article.NONE : article;
	}

	public void resetCenter() {
		center = Article.NONE;
	}

	public void resetSelection() {
		setSelected(-1, -1);
	}

	/** Switches the price cells between prices and implied volatilities. */
	public void onVolatilityToggle() {
		showVolatility = !showVolatility;
		fireTableDataChanged();
	}

	@Override
	public void destroy() {
		active = false;
		resetCenter();
		super.destroy();
	}
}

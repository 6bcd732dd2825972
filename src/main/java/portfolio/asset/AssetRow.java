package portfolio.asset;

import java.awt.Component;

import jalrotor.def.AccountSpec;

import jclient.TableRow;

import jfix.SecType;

import jtable.basic.IColumn;
import jtable.jtsrow.RowTableModel;

import portfolio.PortfolioItemBase;

/**
 * A row of a portfolio table: a position or a total of positions, of a kind, in an account, under
 * its identity key.
 */
public class AssetRow extends TableRow {

	private final Object table;
	private final PortfolioItemBase item;
	private final AccountSpec account;
	private final AssetRowType type;
	private final String key;

	public AssetRow(Object table, PortfolioItemBase item, AccountSpec account, AssetRowType type, String key) {
		this.table = table;
		this.item = item;
		this.account = account;
		this.type = type;
		this.key = key;
		// a position's row stands for the position's contract
		if (item instanceof portfolio.Position) {
			setArticle(((portfolio.Position) item).getContract());
		}
	}

	/** The table (or account view) that shows the row. */
	@Override
	public Object getTable() {
		return table;
	}

	/** The position of the row; null for a total row. */
	public PortfolioItemBase getItem() {
		return item;
	}

	@Override
	public AccountSpec getAccountSpec() {
		return account;
	}

	public AssetRowType getAssetRowType() {
		return type;
	}

	@Override
	public Object getKey() {
		return key;
	}

	/** The id of the row's kind, for the renderers: the ordinal of its kind. */
	public int getRowTypeId() {
		return type == null ? 0 : type.ordinal();
	}

	/** The security type of the row's contracts; NONE when they are mixed. */
	public SecType getSecType() {
		return SecType.NONE;
	}

	/** Styles the cell component of the row; a plain row keeps the table's style. */
	public void decorate(RowTableModel table, IColumn column, Component component, boolean selected, boolean focused) {
	}
}

package jcolumn;

/**
 * A column of a portfolio table; its column id tells which one it is.
 */
public class PortfolioColumn extends Column {

    public PortfolioColumn(int id, int type) {
        super(id, type);
    }

    public int getColumnId() {
        return getId();
    }
}

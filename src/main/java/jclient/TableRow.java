package jclient;

import jalrotor.def.AccountSpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.swing.table.AbstractTableModel;
import jcolumn.Layout;
import jtable.layout.LayoutTableModel;
import jtable.row.RowContainer;
import jtable.row.RowNode;
import jutils.ChartUtils;

/**
 * A row of the client's tables: the contract, order or account it shows, the features it has on,
 * and the table model it belongs to.
 */
public class TableRow implements SecDefHolder, ValuedPosition, jcolumn.RowData, jtable.jtsrow.JtsRow, jtable.jtsrow.Row {
    private final Set<String> features = new HashSet<>();
    private Article article;
    private boolean expanded;
    private boolean focused;
    private AccountSpec accountSpec;
    private double amount = Double.MAX_VALUE;
    private Article baseArticle;
    private int columnCount;
    private RowContainer container;
    private String currency;
    private int groupIndex;
    private Integer id;
    private Object key;
    private String label;
    private final Map<Object, Double> layoutValueValues = new HashMap<>();
    private Link link;
    private Model model;
    private RowNode node;
    private Order order;
    private Article overrideContract;
    private Owner owner;
    private AccountSpec positionAccount;
    private Article primaryArticle;
    private int rowHeight;
    private int rowType;
    private String securityCode;
    private State state;
    private Object table;
    private TopView topView;
    private int type;
    private boolean position;
    private boolean highlighted;
    private boolean aggregate;
    private boolean cellEditable;
    private boolean combo;
    private boolean customizable;
    private boolean excluded;
    private boolean expandable;
    private boolean linked;
    private boolean pinned;
    private boolean proxy;
    private boolean slbOnly;
    private boolean sortable;
    private RowKind kind;
    private OrderInfo orderInfo;
    private int selectCount;
    private Object snapshotPreference;
    private Order toOrder;
    private Article underlyingArticle;
    private final Map<Object, Double> columnValues = new HashMap<>();
    private LayoutTableModel tableModel;

    private RowContractChangeState changeState = RowContractChangeState.NONE;

    public TableRow(LayoutTableModel tableModel) {
        this.tableModel = tableModel;
    }

    public TableRow() {
    }

    public Article article() {
        return article;
    }

    /** A row of a contract can show the contract's market data. */
    public boolean supportsMarketData() {
        return !Article.isInvalid(article) && !Article.isEmpty(article);
    }

    /** Clears the cells of the row: the model cells go off and the values the row holds are dropped. */
    public void clear() {
        disableModel();
        columnValues.clear();
        layoutValueValues.clear();
        fireRowChanged();
    }

    public void clearSnapshotPreference() {
        snapshotPreference = null;
    }

    public void collapse() {
        expanded = false;
    }

    /** Drops what the row keeps that it can fetch again: its order and its link. */
    public void collectGarbage() {
        order = null;
        link = null;
    }

    public void disableCodeFlags() {
        features.remove("CodeFlags");
    }

    public void disableFlagSet() {
        features.remove("FlagSet");
    }

    public void disableFundamentals() {
        features.remove("Fundamentals");
    }

    public void disableInitialFlag() {
        features.remove("InitialFlag");
    }

    public void disableIssuerFundamentals() {
        features.remove("IssuerFundamentals");
    }

    public void disableMaModel() {
        features.remove("MaModel");
    }

    public void disableModel() {
        features.remove("Model");
    }

    public void disableOptionFlag() {
        features.remove("OptionFlag");
    }

    public void disableSectionPosition() {
        features.remove("SectionPosition");
    }

    public void disableVolatility() {
        features.remove("Volatility");
    }

    public void enableCodeFlags() {
        features.add("CodeFlags");
    }

    public void enableFlagSet() {
        features.add("FlagSet");
    }

    public void enableFundamentals() {
        features.add("Fundamentals");
    }

    public void enableInitialFlag() {
        features.add("InitialFlag");
    }

    public void enableIssuerFundamentals() {
        features.add("IssuerFundamentals");
    }

    public void enableMaModel() {
        features.add("MaModel");
    }

    public void enableModel() {
        features.add("Model");
    }

    public void enableOptionFlag() {
        features.add("OptionFlag");
    }

    public void enableSectionPosition() {
        features.add("SectionPosition");
    }

    public void enableVolatility() {
        features.add("Volatility");
    }

    /** Told when the user starts selecting on this row; rows that care override it. */
    public void onSelectionStart() {
    }

    /** Told when the user ends selecting on this row. */
    public void onSelectionEnd() {
    }

    public void expand() {
        expanded = true;
    }

    /** Tells the table model of the row that the row changed. */
    public void fireRowChanged() {
        if (tableModel instanceof AbstractTableModel) {
            ((AbstractTableModel) tableModel).fireTableDataChanged();
        }
    }

    public void fireRowUpdated() {
        fireRowChanged();
    }

    public void focus() {
        focused = true;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public double getAmount() {
        return amount;
    }

    /** The contract the row shows, or null. */
    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    /** The contract the row's position is valued in: the one set, else the row's own. */
    public Article getBaseArticle() {
        return baseArticle != null ? baseArticle : article;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public RowContainer getContainer() {
        if (container == null) {
            container = new RowContainer();
        }
        return container;
    }

    public Article getContract() {
        return article;
    }

    public String getCurrency() {
        return currency;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /** The row's id, as its caller takes it: a number for an order's row, a name for a BaseRow. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable> T getId() {
        return (T) id;
    }

    public Object getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public double getLayoutValue(Layout layout) {
        Double result = layoutValueValues.get(layout);
        return result == null ? 0.0 : result;
    }

    public Link getLink() {
        if (link == null) {
            link = new Link();
        }
        return link;
    }

    public Model getModel() {
        if (model == null) {
            model = new Model(this);
        }
        return model;
    }

    public RowNode getNode() {
        return node;
    }

    /** The node of the row in a tree of rows (jtable.row.RowNode sets it). */
    public void setNode(RowNode node) {
        this.node = node;
    }

    public Order getOrder() {
        return order;
    }

    /** The row stands for the order. */
    public void setOrder(Order order) {
        this.order = order;
    }

    public Article getOverrideContract() {
        return overrideContract;
    }

    public Owner getOwner() {
        return owner;
    }

    public AccountSpec getPositionAccount() {
        return positionAccount;
    }

    /** The contract the row stands for: the row's own contract unless another was set. */
    public Article getPrimaryArticle() {
        return primaryArticle != null ? primaryArticle : article;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public int getRowType() {
        return rowType;
    }

    /** The kind of the row, as the exporter reads it: 2 a contract, 6 a blank line, 8 a header. */
    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public State getState() {
        if (state == null) {
            state = new State();
        }
        return state;
    }

    public Object getTable() {
        return tableModel;
    }

    /** The view the row's data is shown in: its contract's record's view, or none without a contract. */
    public TopView getTopView() {
        return topView != null || article() == null ? topView : article().getMarketRecord().getTopView(false);
    }

    public int getType() {
        return type;
    }

    public boolean hasOrder() {
        return order != null;
    }

    public boolean hasPosition() {
        return position;
    }

    public void highlight() {
        highlighted = true;
    }

    public boolean isAggregate() {
        return aggregate;
    }

    public boolean isCellEditable() {
        return cellEditable;
    }

    public boolean isCombo() {
        return combo;
    }

    public boolean isCustomizable() {
        return customizable;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public boolean isExpandable() {
        return expandable;
    }

    /** Whether the article is one of this row's own contracts, and the row is not excluded. */
    public boolean isIncluded(Article originArticle) {
        return !excluded && !Article.isEmpty(originArticle) && (Article.isSame(originArticle, article)
                || Article.isSame(originArticle, primaryArticle) || Article.isSame(originArticle, baseArticle));
    }

    public boolean isLinked() {
        return linked;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isProxy() {
        return proxy;
    }

    public boolean isSlbOnly() {
        return slbOnly;
    }

    public boolean isSortable() {
        return sortable;
    }

    public RowKind kind() {
        if (kind == null) {
            kind = new RowKind();
        }
        return kind;
    }

    public OrderInfo orderInfo() {
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }
        return orderInfo;
    }

    /** Writes the row to the log. */
    public void print() {
        ChartUtils.log("row " + getId() + ": " + article + (order != null ? " order " + order.getOrderId() : ""));
    }

    public void refresh() {
        fireRowChanged();
    }

    public RowContractChangeState getChangeState() {
        return changeState;
    }

    /** Marks where the row stands in changing its contract, and shows it. */
    public void setChangeState(RowContractChangeState changeState) {
        this.changeState = changeState;
        fireRowChanged();
    }

    public void resize() {
        fireRowChanged();
    }

    public void select() {
        selectCount++;
    }

    public void setSnapshotPreference(Object snapshotPreference) {
        this.snapshotPreference = snapshotPreference;
    }

    public Order toOrder() {
        return toOrder;
    }

    public TopView topView() {
        return getTopView();
    }

    public Article underlyingArticle() {
        return underlyingArticle;
    }

    /** The value the row holds for a column, or 0 when it holds none. */
    public double valueOf(Object column, boolean summary) {
        Double result = columnValues.get(Arrays.<Object>asList(column, summary));
        return result == null ? 0.0 : result;
    }

    public double getValue(Object column, boolean summary) {
        return valueOf(column, summary);
    }

    /** Sets the value the row holds for a column. */
    public void putValue(Object column, boolean summary, double value) {
        columnValues.put(Arrays.<Object>asList(column, summary), value);
    }

    /** The text of the row for a layout: the description of its contract. */
    public String getText(Layout layout) {
        return article == null ? "" : article.getDescription();
    }
}

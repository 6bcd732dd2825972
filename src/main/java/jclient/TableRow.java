package jclient;

import jalrotor.def.AccountSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import jcolumn.Layout;
import jcolumn.SectionPositionColumn;
import jtable.layout.LayoutTableModel;
import jtable.row.RowContainer;
import jtable.row.RowNode;

public class TableRow {
    private Article article;
    private final List<Object> items = new ArrayList<>();
    private int clearSnapshotPreferenceCount;
    private boolean expanded;
    private int collectGarbageCount;
    private int disableCodeFlagsCount;
    private int disableFlagSetCount;
    private int disableFundamentalsCount;
    private int disableInitialFlagCount;
    private int disableIssuerFundamentalsCount;
    private int disableMaModelCount;
    private int disableModelCount;
    private int disableOptionFlagCount;
    private int disableSectionPositionCount;
    private int disableVolatilityCount;
    private int enableCodeFlagsCount;
    private int enableFlagSetCount;
    private int enableFundamentalsCount;
    private int enableInitialFlagCount;
    private int enableIssuerFundamentalsCount;
    private int enableMaModelCount;
    private int enableModelCount;
    private int enableOptionFlagCount;
    private int enableSectionPositionCount;
    private int enableVolatilityCount;
    private int fireRowChangedCount;
    private int fireRowUpdatedCount;
    private boolean focused;
    private AccountSpec accountSpec;
    private double amount;
    private Article baseArticle;
    private int columnCount;
    private RowContainer container;
    private Article contract;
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
    private final Set<Object> includedKeys = new HashSet<>();
    private boolean linked;
    private boolean pinned;
    private boolean proxy;
    private boolean slbOnly;
    private boolean sortable;
    private RowKind kind;
    private OrderInfo orderInfo;
    private int printCount;
    private int refreshCount;
    private int resizeCount;
    private int selectCount;
    private Object snapshotPreference;
    private Order toOrder;
    private Article underlyingArticle;
    private final Map<Object, Double> valueOfValues = new HashMap<>();
    private LayoutTableModel tableModel;

    public TableRow(LayoutTableModel tableModel) {
        this.tableModel = tableModel;
    }
    public TableRow() {
    }

    public Article article() {
        if (article == null) {
            article = new Article();
        }
        return article;
    }

    public void clear() {
        items.clear();
    }

    public void clearSnapshotPreference() {
        clearSnapshotPreferenceCount++;
    }

    public void collapse() {
        expanded = false;
    }

    public void collectGarbage() {
        collectGarbageCount++;
    }

    public void disableCodeFlags() {
        disableCodeFlagsCount++;
    }

    public void disableFlagSet() {
        disableFlagSetCount++;
    }

    public void disableFundamentals() {
        disableFundamentalsCount++;
    }

    public void disableInitialFlag() {
        disableInitialFlagCount++;
    }

    public void disableIssuerFundamentals() {
        disableIssuerFundamentalsCount++;
    }

    public void disableMaModel() {
        disableMaModelCount++;
    }

    public void disableModel() {
        disableModelCount++;
    }

    public void disableOptionFlag() {
        disableOptionFlagCount++;
    }

    public void disableSectionPosition() {
        disableSectionPositionCount++;
    }

    public void disableVolatility() {
        disableVolatilityCount++;
    }

    public void enableCodeFlags() {
        enableCodeFlagsCount++;
    }

    public void enableFlagSet() {
        enableFlagSetCount++;
    }

    public void enableFundamentals() {
        enableFundamentalsCount++;
    }

    public void enableInitialFlag() {
        enableInitialFlagCount++;
    }

    public void enableIssuerFundamentals() {
        enableIssuerFundamentalsCount++;
    }

    public void enableMaModel() {
        enableMaModelCount++;
    }

    public void enableModel() {
        enableModelCount++;
    }

    public void enableOptionFlag() {
        enableOptionFlagCount++;
    }

    public void enableSectionPosition() {
        enableSectionPositionCount++;
    }

    public void enableVolatility() {
        enableVolatilityCount++;
    }

    public void expand() {
        expanded = true;
    }

    public void fireRowChanged() {
        fireRowChangedCount++;
    }

    public void fireRowUpdated() {
        fireRowUpdatedCount++;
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

    public Article getArticle() {
        if (article == null) {
            article = new Article();
        }
        return article;
    }

    public Article getBaseArticle() {
        if (baseArticle == null) {
            baseArticle = new Article();
        }
        return baseArticle;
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
        if (contract == null) {
            contract = new Article();
        }
        return contract;
    }

    public String getCurrency() {
        return currency;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public Integer getId() {
        return id;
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
            model = new Model();
        }
        return model;
    }

    public RowNode getNode() {
        return node;
    }

    public Order getOrder() {
        if (order == null) {
            order = new Order();
        }
        return order;
    }

    public Article getOverrideContract() {
        if (overrideContract == null) {
            overrideContract = new Article();
        }
        return overrideContract;
    }

    public Owner getOwner() {
        return owner;
    }

    public AccountSpec getPositionAccount() {
        return positionAccount;
    }

    public Article getPrimaryArticle() {
        if (primaryArticle == null) {
            primaryArticle = new Article();
        }
        return primaryArticle;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public int getRowType() {
        return rowType;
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
        return table;
    }

    public TopView getTopView() {
        return topView;
    }

    public int getType() {
        return type;
    }

    public boolean hasOrder() {
        return getOrder() != null;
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

    public boolean isIncluded(Article originArticle) {
        return includedKeys.contains(originArticle);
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

    public void print() {
        printCount++;
    }

    public void refresh() {
        refreshCount++;
    }

    public void resize() {
        resizeCount++;
    }

    public void select() {
        selectCount++;
    }

    public void setSnapshotPreference(Object snapshotPreference) {
        this.snapshotPreference = snapshotPreference;
    }

    public Order toOrder() {
        if (toOrder == null) {
            toOrder = new Order();
        }
        return toOrder;
    }

    public TopView topView() {
        return topView;
    }

    public Article underlyingArticle() {
        if (underlyingArticle == null) {
            underlyingArticle = new Article();
        }
        return underlyingArticle;
    }

    public double valueOf(SectionPositionColumn column, boolean flag) {
        Double result = valueOfValues.get(Arrays.<Object>asList(column, flag));
        return result == null ? 0.0 : result;
    }
}

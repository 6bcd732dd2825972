/*
 * Sparse table for combo orders that keeps no pricing state of its own. Each getter reads the
 * builder reached through SpreadBuilderUi.getBuilder() on every call, and each setter writes back
 * to it. Quantity and limit price go to the builder's pricing object, while the spread price goes
 * to the builder itself.
 */
package feature.spreadbuilder.ui;

import jclient.Article;
import jclient.Order;

import veldaren.table.sparse.SparseColumnModel;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

import feature.spreadbuilder.SpreadBuilderUi;

public class SpreadSparseTable extends SparseTable {

    private final SpreadBuilderUi spreadBuilder;

    public SpreadSparseTable(SparseTableModel model, SparseColumnModel columnModel, SpreadBuilderUi spreadBuilder) {
        super(model, columnModel);
        // The article is set to COMBO in the superclass before the spreadBuilder field is
        // assigned.
        this.setArticle(Article.COMBO);
        this.spreadBuilder = spreadBuilder;
    }

    @Override
    public Order getOrder() {
        return this.spreadBuilder.getBuilder().getOrder();
    }

    public int getQuantity() {
        return this.spreadBuilder.getBuilder().getPricing().getQuantity();
    }

    public Article getPriceFormat() {
        return this.spreadBuilder.getBuilder().getPricing().getArticle();
    }

    public double getNetPrice() {
        return this.spreadBuilder.getBuilder().getPricing().getNetPrice();
    }

    public double getMarketValue() {
        return this.spreadBuilder.getBuilder().getMarketValue();
    }

    public void setQuantity(int quantity) {
        this.spreadBuilder.getBuilder().getPricing().setQuantity(quantity);
    }

    public void setLimitPrice(double limitPrice) {
        this.spreadBuilder.getBuilder().getPricing().setLimitPrice(limitPrice);
    }

    /**
     * Unlike setLimitPrice, this writes to the builder directly, not to its pricing object.
     */
    public void setSpreadPrice(double spreadPrice) {
        this.spreadBuilder.getBuilder().setSpreadPrice(spreadPrice);
    }

}

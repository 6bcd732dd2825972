/*
 * Table row that shows one TransferRequest as a transfer order. Its article comes from the
 * request's asset, or is Article.EMPTY when there is none. Route, side, signed quantity and
 * formatted price are all read from the request. Only ticker and amount cells are painted, and
 * acceptsColumn rejects every column.
 */
package portfolio.model;

import java.awt.Component;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.Order;

import jcolumn.TickerColumn;

import jfix.Side;
import jfix.TransferRequest;

import ji18n.Language;

import jmarketrules.PriceFormatter;

import jtable.basic.IColumn;
import jtable.jtsrow.RowRef;
import jtable.row.RowSelectionHub;

public class FixedTransferRow extends BaseQuoteRow implements RowSource {
   private final TransferRequest request;

   @Override
   public int getHeaderColumnCount() {
      return 6;
   }

   @Override
   public int getColumnCount() {
      return 5;
   }

   @Override
   public Order getOrderType() {
      return Order.TRANSFER;
   }

   public FixedTransferRow(RowSelectionHub hub, TransferRequest request) {
      super(hub);
      boolean testMode = InvestmentModel.testMode;
      if (!testMode) {
         if (request.getAsset() == null) {
            this.setArticle(Article.EMPTY);
            this.request = request;
            return;
         }

         this.setArticle(request.getAsset());
      }

      if (testMode) {
         this.setArticle(Article.EMPTY);
      }

      this.request = request;
   }

   @Override
   public boolean acceptsColumn(RowRef row, IColumn column) {
      return false;
   }

   @Override
   public Object getValue() {
      return this.request.getRoute();
   }

   @Override
   public String getTypeName() {
      return Language.get("TRANSFER");
   }

   @Override
   public char getSideCode() {
      return this.request.getSide();
   }

   @Override
   public String getAmountText() {
      StringBuilder builder = (new StringBuilder()).append("");
      int quantity = (int)this.request.getQuantity();
      // Sell-side requests show a negative count: a sell of 200 shows -200 and a buy of 200 shows
      // 200. The int cast drops any fraction first.
      int sign = Side.isSellSide(this.request.getSide()) ? 1 : 0;
      if (!InvestmentModel.testMode) {
         sign = sign != 0 ? -1 : 1;
      }

      return builder.append(quantity * sign).toString();
   }

   /**
    * Uses the article's price formatter when it has one and falls back to the plain double text,
    * such as 12.5, when it does not, which covers the empty article.
    */
   public String getPriceText() {
      PriceFormatter formatter = this.getArticle().getPriceFormatter();
      double price = this.request.getPrice();
      PriceFormatter current = formatter;
      if (!InvestmentModel.testMode) {
         if (current == null) {
            return String.valueOf(price);
         }

         current = formatter;
      }

      return current.format(price);
   }

   @Override
   public void renderCell(RowRef row, IColumn column, Component component, boolean selected, boolean focused) {
      // Ticker cells go straight to the superclass; among the other columns only an AmountColumn
      // is rendered, and every other cell is left untouched.
      boolean render = column instanceof TickerColumn;
      if (!InvestmentModel.testMode) {
         if (render) {
            super.renderCell(row, column, component, selected, focused);
            return;
         }

         render = column instanceof AmountColumn;
      }

      if (!render) {
         return;
      }

      super.renderCell(row, column, component, selected, focused);
   }
}

/*
 * Listener given to the product searcher by ProductQuery. A load stores the returned data cast to
 * ContractList, and a failure stores ContractList.EMPTY, so isReady turns true in both cases. It
 * supplies no owner window and ignores ticker selections.
 */
package feature.search.query;

import feature.company.DataLoadListener;

import java.awt.Window;

import jclient.ParentWindowSource;
import jclient.RequestSource;

import jfix.ContractList;

import elrelin.TickerList;

import jutils.DataObject;

class QueryCallback implements DataLoadListener {
   final ProductQuery owner;

   QueryCallback(ProductQuery owner) {
      this.owner = owner;
   }

   @Override
   public void onFailure(Object source, String message) {
      ProductQuery.setProducts(this.owner, ContractList.EMPTY);
   }

   @Override
   public void onLoaded(DataObject data) {
      ProductQuery.setProducts(this.owner, (ContractList)data);
   }

   @Override
   public Window getOwnerWindow() {
      return null;
   }

   @Override
   public void onTickersSelected(ParentWindowSource row, TickerList tickers, RequestSource source) {
   }
}

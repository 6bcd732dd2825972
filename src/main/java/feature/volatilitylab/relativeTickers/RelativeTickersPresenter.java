/*
 * Presenter that ties RelativeTickersContent to a RelativeTickersTool model, which it builds in
 * createModel; the content is reported as not editable.
 */
package feature.volatilitylab.relativeTickers;

import feature.volatilitylab.base.ContentPresenterBase;

class RelativeTickersPresenter extends ContentPresenterBase<RelativeTickersTool,RelativeTickersContent> {
   @Override
   public boolean isEditable() {
      return false;
   }

   public RelativeTickersPresenter(RelativeTickersContent content) {
      super(content);
   }

   @Override
   protected RelativeTickersTool createModel() {
      return new RelativeTickersTool(this);
   }
}

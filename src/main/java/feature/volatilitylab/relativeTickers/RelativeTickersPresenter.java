package feature.volatilitylab.relativeTickers;

import feature.volatilitylab.base.ContentPresenterBase;

/**
 * Presenter for the custom comparison tab.
 */
class RelativeTickersPresenter extends ContentPresenterBase<RelativeTickersTab,RelativeTickersContent> {
   @Override
   public boolean isEditable() {
      // The content is always reported as not editable.
      return false;
   }

   public RelativeTickersPresenter(RelativeTickersContent content) {
      super(content);
   }

   @Override
   protected RelativeTickersTab createModel() {
      return new RelativeTickersTab(this);
   }
}

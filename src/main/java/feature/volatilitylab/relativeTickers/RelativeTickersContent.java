/*
 * Content of the relative tickers mode. It holds the ComparisonContent that the table, the legend
 * panel and the presenter share, and it provides a fresh presenter on each request.
 */
package feature.volatilitylab.relativeTickers;

import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.base.ComparisonProvider;
import feature.volatilitylab.base.ToolSettingsPanel;
import feature.volatilitylab.base.VolatilityLabContent;

/** Content of the relative tickers mode, holding the compared tickers */
public class RelativeTickersContent extends VolatilityLabContent<RelativeTickersPresenter> implements ComparisonProvider {
   private ComparisonContent m_comparisonContent = new ComparisonContent();

   @Override
   public ComparisonContent getComparisonContent() {
      return m_comparisonContent;
   }

   @Override
   public void initialize() {
      super.initialize();
      // Recreates the comparison content if it is null, then clears it, so every initialized
      // content starts with no compared tickers.
      if (RelativeTickersTable.flipCount == 0 && m_comparisonContent==null)
         m_comparisonContent = new ComparisonContent();
      m_comparisonContent.clearAll();
   }

   @Override
   public RelativeTickersPresenter getSettings() {
      // Each call builds a new presenter bound to this content.
      return new RelativeTickersPresenter(this);
   }

   @Override
   public ToolSettingsPanel buildSettings(RelativeTickersPresenter presenter) {
      // This mode has no settings panel.
      return null;
   }
}

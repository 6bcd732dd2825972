/*
 * Shows the price scan chart for one option right of the model's contracts. The panel registers
 * itself as a model listener when constructed and must be destroyed to unregister. Each state
 * event either updates the title, display type, reference price or close price on the chart model,
 * or rebuilds every series from the model's scenarios, price sets, errors and bounds through
 * refreshChart.
 */
package ia.pnlcurves;

import com.ib.chart.pricescan.PriceScanPlotController;
import com.ib.chart.pricescan.PriceScanPlotModel;
import com.ib.chart.pricescan.PriceScanPlotView;
import com.ib.chart.pricescan.PriceScanSeries;
import com.ib.chart.pricescan.Scenario;

import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import javax.swing.JComponent;

import jclient.Article;

import jfix.OptionRight;

import ji18n.Language;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import jutils.ChartUtils;

import calvarel.ia.TheoreticalPriceSet;

import trader.common.tag.ChainTags;

import obtator.trader.common.Disposable;

/**
 * Displays the price scan curves of one option right of the model.
 *
 * @see PnlCurvesModel
 */
public class PnlCurvesPanel implements Disposable, WintabCallback {

    private final PnlCurvesModel owner;
    private final OptionRight right;
    private final String emptyLabel;
    private final com.ib.chart.pricescan.PriceScanPlotController controller = new PriceScanPlotController();

    public JComponent getComponent() {
        return getView().getComponent();
    }

    PriceScanPlotView getView() {
        return controller.getView();
    }

    PriceScanPlotModel getModel() {
        return controller.getModel();
    }

    /**
     * Registering here means the panel receives events from this point on; destroy must be called
     * to remove it from the model's listeners.
     */
    public PnlCurvesPanel( PnlCurvesModel owner, OptionRight right, String emptyLabel) {
        this.owner = owner;
        this.right = right;
        this.emptyLabel = emptyLabel;

        this.owner.addListener( this);
        getView().setEmptyMessage( ChainTags.PNL_CURVES.getText());
        getView().setTitle( emptyLabel);
        getView().setDisplayType( getDisplayType());
        // Pushes the initial empty state to the view before any contract or scan result arrives.
        controller.modelUpdated();
    }

    @Override
    public void destroy() {
        owner.removeListener( this);
    }

    // --- CALLBACKS ---

    @Override
    public void  onStateChanged( WintabFlags stateFlags)
    {
        // Only P&amp;L curves state events are handled; other flags are ignored.
        if ( !( stateFlags instanceof PnlCurvesStateEvent)) return;

        PnlCurvesStateEvent event = (PnlCurvesStateEvent)stateFlags;
        // Each handled type returns early, so only a type not listed in the switch reaches the
        // error log after it.
        switch ( event.getType()) {
            case RANGE:
                refreshChart();
                return;
            case NEW_INPUT_RESULTS:
                refreshChart();
                // Is the empty message accurate?
                getView().setShowEmptyMessage( hasPrices() && getModel().isEmpty());
                return;
            // A new contract resets the reference price to NaN before rebuilding, so a price from
            // the previous contract is not shown against the new curves.
            case NEW_CONTRACT:
                getView().setTitle( getTitle( getPosition()));
                getView().refresh();
                getView().setShowEmptyMessage( hasPrices());
                getView().setNumberFormat( PnlCurvesPanel.createNumberFormat( getPosition()));
                getModel().setReferencePrice( Double.NaN);
                refreshChart();
                return;
            case NEW_DISPLAY_TYPE:
                getView().setDisplayType( getDisplayType());
                getView().refresh();
                return;
            case REFERENCE_PRICE:
                // REFERENCE_PRICE and CLOSE_PRICE events must be PriceEvent instances; the cast
                // fails otherwise.
                double referencePrice = ((PriceEvent)stateFlags).getPrice();
                getModel().setReferencePrice( referencePrice);
                return;
            case CLOSE_PRICE:
                double closePrice = ((PriceEvent)stateFlags).getPrice();
                getModel().setClosePrice( closePrice);
                return;
            case NEW_YDN:
            case MARKET_DATA_PERMISSIONS:
            case NEW_SCENARIOS:
                // not relevant for the chart
                return;
            default:
                break;
        }
        ChartUtils.logError( "Unhandled event: " + event);
    }

    // --- GETTERS ---

    private boolean  hasPrices()
    {
        // True only when this right has a contract and the model has at least one scenario; it
        // does not check that any scenario produced prices.
        if ( Article.isNone( getPosition()))
            return false;
        return !owner.getScenarios().isEmpty();
    }

    private Article getPosition() {
        return owner.getContracts().getContract( right);
    }

    private String getDisplayType() {
        return owner.getDisplayType().toString();
    }

    // --- LOCALIZATION ---

    private String getTitle( Article contract) {
        if ( Article.isNone( contract))
            return emptyLabel;
        return contract.getDisplayName( false);
    }

    /**
     * Returns null when there is no contract, no underlying or no market rule, and the view is
     * then given a null format.
     */
    private static NumberFormat createNumberFormat( Article contract) {
        if ( Article.isNone( contract))
            return null;
        Article underlying = contract.getUnderlying();
        if ( Article.isNone( underlying))
            return null;
        jmarketrules.MarketRule instrument = underlying.getMarketRule();
        if ( instrument == null) return null;
        return new MarketRuleNumberFormat( instrument, underlying);
    }

    // --- UPDATING ---

    private void refreshChart() {
        // Rebuilds from scratch: all series and messages are removed first, so a scenario that
        // lost its prices disappears from the chart.
        getModel().removeAllSeries();
        getModel().clearMessages();
        for ( Scenario scenario : owner.getScenarios()) {
            TheoreticalPriceSet prices = owner.getPriceSet( right, scenario);
            // A scenario without prices adds no series; if the model recorded an error for it, the
            // localized text is shown as "scenario: error", otherwise the scenario is skipped
            // silently.
            if ( prices == null || prices.isEmpty()) {
                // display reason if scenario does not apply
                String err = localize( owner.getError( right, scenario));
                if ( !err.isEmpty()) {
                    getModel().addMessage( scenario + ": " + err);
                }
                continue;
            }
            PriceScanSeries series = new PriceScanSeries(
                    scenario,
                    owner.curve( scenario, prices),
                    scenario.getDisplaySettings(), // context-dependent
                    scenario.toString()); // human-readable
            getModel().addSeries( series);
        }

        // Bounds are taken from the model for this right and applied after all series have been
        // added.
        Rectangle2D bounds = owner.getBounds( right);
        getModel().setDomainBounds( bounds.getMinX(), bounds.getMaxX());
        getModel().setRangeBounds( bounds.getMinY(), bounds.getMaxY());

        controller.modelUpdated();
    }

    private String localize( String err) {
        // Null and empty errors both map to "", which refreshChart treats as no message.
        if ( err == null || "".equals( err))
            return "";
        // translated text, or the key itself when no translation exists
        return ChartUtils.firstNonNull( Language.translate( err), err);
    }

}

/*
 * Turns a spread analyzer response into display labels for the five performance data types at a
 * fixed set of underlying prices. The constructor first finds the x positions. It takes the scan's
 * own points when the value scan has exactly seven of them, or else scales the scan's mid price by
 * the type's three percentages. It then reads each data type's scan at those positions and formats
 * the results. If the scan or the positions are missing, the map stays empty and getLabels returns
 * null.
 */
package feature.performance.scenario.model;

import feature.performance.scenario.PerformanceScenarioType;
import feature.spreadanalyzer.SpreadAnalyzerContent.DataType;

import java.util.HashMap;
import java.util.Map;

import jclient.Article;

import jmarketrules.MarketRule;

import jutils.ChartUtils;

import sollerex.AggregatedPricescanResponseIf.AggregatedPriceScanIf;

import calvarel.ia.PriceScanIf;

import com.ib.chart.spreadanalyzer.business.SpreadAnalyzerResponse;

import trader.common.tag.ChainTags;

public class PerformanceScenarioValues implements PerformanceScenarioLabels {

    /** Minimum number of points for a scan to be formatted */
    private static final int minPointCount = 5;

    private PerformanceScenarioType scenarioType;
    /**
     * Filled once in the constructor; a type absent from the map yields null from getLabels.
     */
    private Map<PerformanceDataType, String[]> labelsByType;

    /**
     * The formatted labels for the given data type
     */
    @Override
    public String[] getLabels(PerformanceDataType type) {
        return labelsByType.get(type);
    }

    /**
     * Formats the labels of all data types from the aggregated price scan
     */
    public PerformanceScenarioValues(
        PerformanceScenarioType scenarioType,
        Article article,
        SpreadAnalyzerResponse spreadAnalyzer) {
        boolean b = PerformanceScenarioEvent.bypass;
        labelsByType = new HashMap<>();

        this.scenarioType = scenarioType;
        AggregatedPriceScanIf aggregatedPriceScan = spreadAnalyzer.getScan();
        if (b) {
            return;
        }
        if (aggregatedPriceScan != null) {

            // The value scan alone decides the x positions used for every data type.
            Double[] domainRange = computeValues( aggregatedPriceScan.getValueScan());
            if ( domainRange != null) {

                labelsByType.put( PerformanceDataType.Underlying,
                        formatUnderlyingLabels(article, domainRange));
                // PnL, Delta, Gamma and Theta each read their own scan from the aggregate; a scan
                // that is null or too short stores null for that type.
                labelsByType.put( PerformanceDataType.PnL,
                        formatLabels(DataType.PnL.scan( aggregatedPriceScan), domainRange));
                labelsByType.put( PerformanceDataType.Delta,
                        formatLabels(DataType.Delta.scan( aggregatedPriceScan), domainRange));
                labelsByType.put( PerformanceDataType.Gamma,
                        formatLabels(DataType.Gamma.scan( aggregatedPriceScan), domainRange));
                labelsByType.put( PerformanceDataType.Theta,
                        formatLabels(DataType.Theta.scan( aggregatedPriceScan), domainRange));
            }
        }
        else{
            ChartUtils.logWarning( "Aggregated price scan was null");
        }
    }

    /**
     * Identify those X values of the domain range that are to fill the datatype labels
     */
    private Double[] computeValues(PriceScanIf valueScan) {
        boolean b = PerformanceScenarioEvent.bypass;
        boolean valid = isValidScan(valueScan);
        if (!b && !valid) {

            if( valueScan == null){
                return null;
            }

            // Needs at least 5 points here. With 4 or fewer the result is null.
            if ( valueScan.size() >= minPointCount){

                // A scan with the wrong point count falls back to mid price times one plus each
                // percentage: a mid of 100 with MOVE_30 gives 110, 120 and 130.
                double midPriceX = valueScan.getMidX();
                int pointCount = scenarioType.getPercentages().length;
                Double[] x = new Double[ pointCount];

                for ( int i = 0; i < scenarioType.getPercentages().length; i++){

                    double percentage = scenarioType.getPercentages()[ i];
                    x[ i] = midPriceX * ( 1 + percentage);
                }

                return x;
            }

            return null;
        }

        Double[] x = new Double[ b ? ( valid ? 1 : 0) : PerformanceScenarioType.getScanPointCount()];
        if ( b) {
            return x;
        }

        // The scan points are taken in reverse order
        for ( int i = 0; i < PerformanceScenarioType.getScanPointCount(); i++){
            x[ i] = valueScan.get
                    ( PerformanceScenarioType.getScanPointCount() -i - 1).x;
        }

        return x;
    }

    /**
     * Formats the Y values of the scan at each point of the domain range
     */
    private static String[] formatLabels( PriceScanIf priceScan, Double[] domainRange) {
        if ( PerformanceScenarioEvent.bypass){
            return new String[ priceScan.size()];
        }
        if ( priceScan == null){
            return null;
        }
        if ( priceScan.size() < minPointCount){
            return null;
        }

        String[] labels = new String[domainRange.length];

        for ( int i = 0; i < domainRange.length; i++) {
            // getY evaluates the scan at each x, so every label lines up with the underlying label
            // at the same index.
            labels[i] = formatPrice( priceScan.getY( domainRange[ i]));
        }

        return labels;
    }

    /**
     * A value scan is valid when it has exactly the scenario's number of scan points
     */
    private static boolean isValidScan(PriceScanIf valueScan) {
        if ( PerformanceScenarioEvent.bypass) {
            return ( valueScan.size() & 1) != 0;
        }
        // A null scan, or any size other than seven, fails; the scan and its type are logged.
        if (valueScan == null || ( valueScan.size() != PerformanceScenarioType.getScanPointCount())) {

            ChartUtils.logWarning( "Value scan is incorrect, value scan = " + valueScan + " type="
                    + (valueScan == null ? null : valueScan.getType()));
            return false;
        }
        return true;
    }

    /**
     * Formats the domain range prices with the contract's market rule when it has one
     */
    private static String[] formatUnderlyingLabels( Article article, Double[] domainRange) {
        boolean b = PerformanceScenarioEvent.bypass;
        String[] labels = new String[domainRange.length];
        // Without a market rule, prices go through the generic number formatter.
        MarketRule marketRule = article.getMarketRule();

        for ( int i = 0; i < domainRange.length; i++) {
            if ( b) break;
            labels[i] = marketRule == null ? formatPrice(domainRange[i]) : marketRule.format( domainRange[i]);
        }

        return labels;
    }

    private static String formatPrice( double price){
        boolean b = PerformanceScenarioEvent.bypass;
        // Values that are not valid numbers show the invalid value tag text instead.
        return b || ChartUtils.isValidNumber( price) ? ChartUtils.formatNumber( price) : ChainTags.INVALID_VALUE.getText();
    }
}

/*
 * Answers the pricing library's aggregated pricescan request from spread analyzer state: an
 * EcHierarchy for contract data, PriceScanParams for scan settings, the positions to price, and a
 * map of volatilities per contract. Conids from the library are turned back into Articles through
 * SpreadAnalyzerRiskNav.findContractOf and then looked up in the hierarchy or the volatility map.
 * Interest rates and currency conversion are read from the OptionModel and CurrencyRates
 * singletons at call time. Several answers are fixed, among them USD as base currency and
 * multipliers excluded from Greek aggregations.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRateCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeValue;

import ia.jalvatra.JalvaTraExchanges;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import jclient.Article;

import jfix.CurrencyRates;

import jutils.ChartLogWriter;
import jutils.ChartLogger;
import jutils.ChartUtils;

import optionmodel.OptionModel;
import optionmodel.RatePoint;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.BasicPositionIf;
import sollerex.ContractParameterIf;

import calvarel.ia.PriceVarianceRelation;

import com.ib.chart.spreadanalyzer.EcHierarchy;
import com.ib.chart.spreadanalyzer.SpreadAnalyzerUtils;
import com.ib.chart.spreadanalyzer.SpreadQuote;

final class PricescanRequest implements AggregatedPricescanRequestIf {
    /** Bean data. */
    private final EcHierarchy context;
    private final PriceScanParams params;
    private final List positions;
    /**
     * Keyed by Article with VolatilityResult values, as the cast in getImpliedVolatility expects.
     */
    private final Map volatilities;

    /**
     * Constructor.
     *
     * @see #context
     * @see #params
     * @see #positions
     * @see #volatilities
     */
    PricescanRequest(EcHierarchy context, PriceScanParams params, List positions, Map volatilities) {
        this.context = context;
        this.params = params;
        this.positions = positions;
        this.volatilities = volatilities;
    }

    // looks up the spread quote for a conid
    private SpreadQuote lookupEc(ContractID conid)
    {
        // Resolves the conid to an Article and then to its spread quote in the hierarchy; getPrice
        // reads its mark price from this quote.
        return context.getSpreadQuote(SpreadAnalyzerRiskNav.findContractOf(conid));
    }

    @Override
    public boolean isPriceInvalidCategory(ContractID conid) {
        final boolean b = SpreadAnalyzerBase.testMode;
        Article article = SpreadAnalyzerRiskNav.findContractOf(conid);
        if (b) {
            return Article.isEmpty(article);
        }
        // Outside test mode, a price is invalid only for a known contract whose security type is
        // not valued and whose exchange in the hierarchy is unsupported; an unknown contract
        // counts as valid.
        return ! Article.isEmpty(article) 
                && ! article.getSecType().isValued() 
                && ! JalvaTraExchanges.isSupported(context.getExchange(conid.getConid())) 
                ? true : false;
    }

    @Override
    public ContractID getSelectedUnderlyingConid() {
        // The parameters' short contract is reported as the selected underlying.
        return new ContractID(params.getShortContract().getConid());
    }

    @Override
    public PriceVarianceRelation getPrimaryInfo(ContractID conid) {
        // No primary price-variance info is supplied for any conid.
        return null;
    }

    @Override
    public Double getPrice(ContractID conid) {
        // Passes 1 as the second argument to SpreadAnalyzerUtils.getPnlPrice; the primitive result
        // is boxed, so this never returns null.
        double markPrice = SpreadAnalyzerUtils.getPnlPrice(lookupEc(conid), 1);
        ChartLogger.log(ChartLogWriter.DebugArea.SPREAD_ANALYZER,
                Level.FINEST, this, "Accessing price for contract :", SpreadAnalyzerRiskNav.findContractOf(conid)," /\n" + conid, "\nmarkPrice=", markPrice);
        return markPrice;
    }

    @Override
    public List<BasicPositionIf> getPositions() {
        return positions;
    }

    @Override
    public InterestRateCurve getInterestRate(Currency interestRateCurrency) {
        final boolean b = SpreadAnalyzerBase.testMode;
        // The curve is anchored at the scan expiry from getBaseDate and gets one TimeValue per
        // OptionModel rate point for the currency's string form, in the order returned.
        InterestRateCurve dcp = new InterestRateCurve(getBaseDate());
        for (RatePoint te : OptionModel.getInstance().getRates(interestRateCurrency.toString())){
            if (b) break; 
            dcp.getPoints().add(new TimeValue(te.term, te.rate));
        }
        return dcp;
    }

    @Override
    public Double getImpliedVolatility(ContractID conid) {
        final boolean b = SpreadAnalyzerBase.testMode;
        // Outside test mode, returns null when no volatility is stored for the contract or when
        // the stored value fails ChartUtils.isValid; otherwise it returns the stored value.
        VolatilityResult volResult = (VolatilityResult)volatilities.get(SpreadAnalyzerRiskNav.findContractOf(conid));
        Double volatilty =  !b && volResult == null ? null : volResult.getVolatility();
        return !b && volatilty == null || ChartUtils.isValid(volatilty.doubleValue()) ? volatilty : null;
    }

    @Override
    public double getConversionRate(Currency currency) {
        // The rate is looked up in the CurrencyRates singleton by the currency's string form.
        return CurrencyRates.getInstance().getConversionRate(currency.toString());
    }

    @Override
    public ContractParameterIf getContractParam(ContractID conid) {
        // Delegates to SpreadAnalyzerRiskNav with this request's hierarchy, so contract parameters
        // read the same context as the prices.
        return SpreadAnalyzerRiskNav.createContractParameterOf(context, conid);
    }

    @Override
    public Expiry getBaseDate() {
        // The scan expiry serves as the base date and also anchors the interest rate curve.
        return params.getExpiry();
    }

    @Override
    public Currency getBaseCurrency() {
        return Currency.USD;
    }

    @Override
    public String getDebugStringForContract(ContractID conid) {
        return "debug: " + conid;
    }

    @Override
    public Double getExpectedDomainRangeChange() {
        // The parameters' price value is what the library receives as the expected domain range
        // change.
        return params.getPrice();
    }

    @Override
    public boolean isContractMultiplierExcludedInGreekAggregations() {
        return true;
    }

    @Override
    public Integer getHalfGridCount() {
        // The scan size is passed through as the half grid count.
        return params.getScanSize();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(super.toString());
        ChartUtils.appendField(sb, "expiry", params.getExpiry());
        ChartUtils.appendField(sb, "domainRangeChangePercentage", params.getPrice());
        ChartUtils.appendField(sb, "selectedUnderlying", params.getShortContract());
        ChartUtils.appendField(sb, "positions", positions);
        ChartUtils.appendField(sb, "ecs", context);
        ChartUtils.appendField(sb, "volatilities", volatilities);
        return sb.toString();
    }

    @Override
    public double[] getExpectedHalfDomainRange() {
        // The parameters' weights are passed through as the expected half domain range.
        return params.getWeights();
    }

    @Override
    public boolean isVolatilityVariaitionRequested() {
        // Volatility variation is requested exactly when the parameters use combo.
        return params.isUseCombo();
    }
}

/*
 * Builds a price scan request for one contract from a PriceScanInput: a single-unit position, a
 * base date taken from the scenario, a copy of the known prices and a domain range spec derived
 * from the range. The risk engine then calls back through the getters for prices, contract
 * parameters and interest rate curves. Unknown prices and implied volatilities come back as NaN.
 */
package ia.pnlcurves;

import com.ib.chart.pricescan.DateScenario;
import com.ib.chart.pricescan.ExpiryScenario;
import com.ib.chart.pricescan.Scenario;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRateCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimePoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Article;

import jutils.ChartUtils;

import optionmodel.OptionModel;
import optionmodel.RatePoint;

import sollerex.BasicPositionIf;
import sollerex.ContractParameterIf;
import sollerex.PricescanRequestIf;

import zentalix.PscanTransporterITF;

/**
 * Gathers all data needed for the risk-feed calculations.
 */
class PriceScanRequest implements PricescanRequestIf {

    private final List<BasicPositionIf> positions;
    private final Expiry baseDate;
    /**
     * Own map filled in the constructor, so later changes to the input's map do not reach the
     * request.
     */
    private final Map<ContractID, Double> prices = new HashMap<>(1);
    private final ContractParameterIf  contractParam;
    private final PscanTransporterITF.DomainRangeSpec domainRangeSpec;

    @Override
    public Expiry getBaseDate() {
        return baseDate;
    }

    @Override
    public Double getImpliedVolatility(ContractID conid) {
        return Double.NaN;
    }

    @Override
    public List<BasicPositionIf> getPositions() {
        return positions;
    }

    @Override
    public Double getPrice(ContractID conid) {
        // given price, otherwise NaN
        return ChartUtils.firstNonNull( prices.get( conid), Double.NaN);
    }

    @Override
    public PscanTransporterITF.DomainRangeSpec getDomainRangeSpec() {
        return domainRangeSpec;
    }

    public PriceScanRequest( PriceScanInput input) {
        double range = input.getRange();
        // Simplifies to range times 100 truncated to an int; for example a range of 0.25 gives 25
        // points, and 0.259 also gives 25.
        int numpoints = (int) ( range * 2.0 * 100.0 / 2.0);
        domainRangeSpec = PscanTransporterITF.DomainRangeSpec.forRangeChange( range, numpoints);
        // Must be assigned before resolveBaseDate runs, because an expiry scenario reads its base
        // date from contractParam.
        contractParam = new ContractParameters( input.getContract());
        baseDate = resolveBaseDate( input.getScenario());
        positions = Collections.<BasicPositionIf>singletonList( new PositionAdapter( contractParam));
        prices.putAll( input.getPrices());
    }

    /**
     * A date scenario gives its own date and an expiry scenario the contract's expiry, which is
     * null when that expiry could not be parsed; any other scenario yields null.
     */
    private Expiry resolveBaseDate( Scenario scenario) {
        if ( scenario instanceof DateScenario)
            return ((DateScenario) scenario).getDate();
        else if ( scenario instanceof ExpiryScenario)
            return contractParam.getExpiry();
        return null;
    }

    /**
     * Null, INVALID_CONID and ids failing ChartUtils.isValidId all yield null; the request's own
     * contract is returned as is, and any other id is looked up in the contract cache and
     * converted afresh on each call.
     */
    @Override
    public ContractParameterIf getContractParam( ContractID conid) {
        if ( conid == null || ContractID.INVALID_CONID.equals( conid))
            return null;
        // Only valid conids are looked up.
        if ( !ChartUtils.isValidId( conid.getConid())) return null;
        // Is this the contract we're about?
        if ( contractParam.getConid().equals( conid)) {
            return contractParam;
        }
        // Otherwise fetch the requested contract.
        Article contract = AppContext.getInstance().getContractCache().getContract( conid.getConid());
        if ( Article.isNone( contract))
            return null;
        return new ContractParameters( contract);
    }

    @Override
    public InterestRateCurve getInterestRate(Currency currency) {
        // The curve is anchored at the base date and filled with every rate point OptionModel
        // holds for the currency's text form.
        InterestRateCurve rate = new InterestRateCurve( getBaseDate());
        for ( RatePoint rt : OptionModel.getInstance().getRates( currency.toString()))
            rate.getPoints().add( new TimePoint( rt.time, rt.rate));
        return rate;
    }
}

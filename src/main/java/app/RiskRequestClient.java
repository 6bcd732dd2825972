package app;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.Destroyable;

import ia.jalvatra.QuotePortfolio;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

import jclient.AppContext;

import jutils.ChartUtils;

import bravania.OdmTransporterITF;
import bravania.OdmTransporterObserverITF;

import calvarel.IaAdapterIf.VarScenarioType;

/**
 * RiskRequestClient sends risk requests through the ODM transporter
 * and dispatches the responses to the requesting observers.
 *
 */
public class RiskRequestClient implements OdmTransporterObserverITF, Destroyable {

    private static final boolean ACTIVE = true;
    /**
     * Maps a request id to the observer waiting for it. Entries are removed on the first response
     * or rejection, so each observer hears at most once per id.
     */
    private final Map<Long, OdmTransporterObserverITF> pendingObservers = Collections.synchronizedMap(new HashMap<Long, OdmTransporterObserverITF>());
    private final OdmTransporterITF transporter = OdmTransporterITF.Factory.createInstance();

    /**
     * Ctor.
     */
    public RiskRequestClient() {
        // The client registers itself so transporter callbacks are routed through this object.
        transporter.addOdmTransporterObserver(this);
    }

    @Override
    public void destroy() {
        // Detach first, then snapshot and clear under the map lock, then notify outside the lock,
        // so a callback never runs while the map is locked.
        transporter.removeOdmTransporterObserver(this);
        transporter.destroy();
        // Take a copy of the pending observers, clear them, then notify them.
        final Set<Map.Entry<Long, OdmTransporterObserverITF>> entries;
        synchronized (pendingObservers) {
            entries = new HashMap<Long, OdmTransporterObserverITF>(pendingObservers).entrySet();
            pendingObservers.clear();
        }
        for (final Map.Entry<Long, OdmTransporterObserverITF> entry: entries) {
            entry.getValue().onRequestRejected(entry.getKey(), "Shutdown");
        }
    }

    /* (non-Javadoc)
     * @see bravania.OdmTransporterObserverITF#onRequestRejected(long, java.lang.String)
     */
    @Override
    public void onRequestRejected(final long requestId, final String errorMessage) {
        // Remove rather than get: a later reply for the same id finds nothing and is dropped.
        final OdmTransporterObserverITF observer = pendingObservers.remove(requestId);
        if (observer == null) {
            return;
        }
        observer.onRequestRejected(requestId, errorMessage);
    }

    /* (non-Javadoc)
     * @see bravania.OdmTransporterObserverITF#onResponseReady(long, java.lang.String)
     */
    @Override
    public void onResponseReady(final long requestId, final String body) {
        final OdmTransporterObserverITF observer = pendingObservers.remove(requestId);
        if (observer == null) {
            return;
        }
        observer.onResponseReady(requestId, body);
    }

    /**
     * Sends an asynch margin requisite request.
     *
     * @param portfolioFile The portfolio to compute.
     * @param observer The observer to receive the response.
     */
    public void requestMargin(final PositionSet portfolioFile, final OdmTransporterObserverITF observer) {
        if (!portfolioFile.hasOpenPosition()) {
            ChartUtils.log("IA: reject margin request for empty portfolio " + portfolioFile.getName());
            // -1 is used as the id because the request was never sent and has no id.
            observer.onRequestRejected(-1L, "Empty portfolio");
            return;
        }
        final String xml = buildPortfolioXml(portfolioFile);
        if (xml == null) {
            observer.onRequestRejected(-1L, "Invalid portfolio!");
            return;
        }
        transporter.requestOnDemand(new PortfolioSyncPostRequest(this, observer, xml));
    }

    /**
     * Sends an async margin sensitivity request.
     *
     * @param portfolioFile The portfolio to compute.
     * @param priceShift The price shift.
     * @param optionNotionalMap conid notional values for options.
     * @param spreadMap the spread map.
     * @param observer The observer to receive the response.
     */
    public void requestMarginSensitivity(
            final PositionSet portfolioFile,
            final Double priceShift,
            final Map<ContractID, Double> optionNotionalMap,
            final Map<String, Set<ContractID>> spreadMap,
            final PortfolioSyncObserver observer) {

        if (!portfolioFile.hasOpenPosition()) {
            ChartUtils.log("IA: reject margin sensitivity request for empty portfolio " + portfolioFile.getName());
            observer.onRequestRejected(-1L, "Empty portfolio");
            return;
        }
        final String xml = buildPortfolioXml(portfolioFile);
        if (xml == null) {
            observer.onRequestRejected(-1L, "Invalid portfolio!");
            return;
        }
        else {
            // The observer receives the built XML before the request is sent.
            observer.onMessage(xml);
        }
        final long requestId = transporter.requestOnDemand(new MarginSensitivityRequest(this, observer, xml, priceShift, optionNotionalMap, spreadMap));
        ChartUtils.log("IA: Requested margin sens [" + requestId + "] " + portfolioFile.getName());
    }

    /**
     * Make an async request for brief margin.
     *
     * @param posij
     * @param cashBalMap
     * @param observer
     */
    public void requestBriefMargin(final PositionSet posij, final Map<Currency, Double> cashBalMap, final OdmTransporterObserverITF observer) {
        if (!posij.hasOpenPosition()) {
            ChartUtils.log("IA: reject brief margin request for empty portfolio " + posij.getName());
            observer.onRequestRejected(-1L, "Empty portfolio");
            return;
        }
        // False leaves out mark prices; the exposure fee request below passes true to include
        // them.
        final String xml = buildPortfolioXmlWithBalances(posij, cashBalMap, false);
        if (xml == null) {
            observer.onRequestRejected(-1L, "Invalid or empty portfolio!");
            return;
        }
        final long requestId = transporter.requestOnDemand(new BriefMarginRequest(this, observer, xml));
        ChartUtils.log("IA: Requested brief margin [" + requestId + "] " + posij.getName());
    }

    /**
     * Make an async request for exposure fee.
     *
     * @param posij
     * @param cashBalMap
     * @param observer
     */
    public void requestExposureFee(final PositionSet posij, final Map<Currency, Double> cashBalMap, final OdmTransporterObserverITF observer) {
        if (!posij.hasOpenPosition()) {
            ChartUtils.log("IA: reject exposure fee request for empty portfolio " + posij.getName());
            observer.onRequestRejected(-1L, "Empty portfolio");
            return;
        }
        final String xml = buildPortfolioXmlWithBalances(posij, cashBalMap, true);
        if (xml == null) {
            observer.onRequestRejected(-1L, "Invalid or empty portfolio!");
            return;
        }
        final long requestId = transporter.requestOnDemand(new ExposureFeeRequest(this, observer, xml));
        ChartUtils.log("IA: Requested exposure fee [" + requestId + "] " + posij.getName());
    }

    /**
     * Make an async request for lending yield.
     *
     * @param posij
     * @param observer
     */
    public void requestLendingYield(final PositionSet posij, final OdmTransporterObserverITF observer) {
        // There is no empty-portfolio check here; only a null XML rejects the request.
        final String xml = buildPortfolioXml(posij);
        if (xml == null) {
            observer.onRequestRejected(-1L, "Invalid portfolio!");
            return;
        }
        final long requestId = transporter.requestOnDemand(new LendingYieldRequest(this, observer, xml));
        ChartUtils.log("IA: Requested lending yield [" + requestId + "] " + posij.getName());
    }

    /**
     * Sends an asynch TrRequest.
     */
    public long requestTrq(final String xml, final OdmTransporterObserverITF observer) {
        final long requestId = transporter.requestOnDemand(new PortfolioSyncGetRequest(this, observer, xml));
        ChartUtils.log("IA: Requested trq [" + requestId + "]" );
        return requestId;
    }

    /**
     * Sends an asynch var query request.
     *
     * @param posij The portfolio to compute.
     * @param scenarioType scenario
     * @param percentiles percentiles to compute
     * @param observer The observer to receive the response.
     */
    public void requestVar(
            final PositionSet posij,
            final VarScenarioType scenarioType,
            final BigDecimal[] percentiles,
            final Integer horizon,
            final Map<Currency, Double> cashBalMap,
            final OdmTransporterObserverITF observer) {
        final String xml = buildPortfolioXmlWithBalances(posij, cashBalMap, false);
        if (xml == null) {
            final String msg = "IA: reject var request for invalid or empty portfolio " + posij.getName();
            ChartUtils.log(msg);
            observer.onRequestRejected(-1L, "Invalid or empty portfolio!");
            return;
        }
        final long requestId = transporter.requestOnDemand(new OnDemandRequest(this, observer, xml, scenarioType, percentiles, horizon));
        ChartUtils.log("IA: Requested VAR [" + requestId + "] " + posij.getName());
    }

    /**
     * Sends an async beta request.
     *
     * @param observer The observer to receive the response.
     * @param refConid the reference conid, required.
     * @param conids the conids, must have at least one.
     */
    public void requestBeta(final OdmTransporterObserverITF observer, final ContractID refConid, final List<ContractID> conids) {
        // The invalid conid is rejected the same as null.
        if (refConid == null || ContractID.INVALID_CONID.equals(refConid)) {
            ChartUtils.log("IA: missing refConid in beta request!");
            observer.onRequestRejected(-1L, "Missing refConid");
            return;
        }
        if (conids == null) {
            ChartUtils.log("IA: missing conid list in beta request!");
            observer.onRequestRejected(-1L, "Missing conids");
            return;
        }
        if (conids.isEmpty()) {
            ChartUtils.log("IA: missing conid list in beta request!");
            observer.onRequestRejected(-1L, "Missing conids");
            return;
        }
        final long requestId = transporter.requestOnDemand(new BetaRequest(this, observer, refConid, conids));
        ChartUtils.log("IA: Requested beta [" + requestId + "] " + refConid);
    }

    /**
     * Builds the portfolio XML.
     * Cash balances are taken from the portfolio.
     *
     * @param posij the posij, required.
     * @return the posij as XML, or null if there is nothing to send.
     */
    private static String buildPortfolioXml(final PositionSet posij) {
        return buildPortfolioXmlWithBalances(posij, null, false);
    }

    /**
     * Builds the portfolio XML. Account info comes from the portfolio's
     * account if available, else from the application context.
     *
     * @param posij the posij, required.
     * @param cashBalMap the cash balances map, or null to take them from the portfolio.
     * @param markPrice true to include the mark price of positions.
     * @return the posij as XML, or null if there is nothing to send.
     */
    private static String buildPortfolioXmlWithBalances(final PositionSet posij, final Map<Currency, Double> cashBalMap, final boolean markPrice) {
        final StringBuilder sbuf = new StringBuilder();
        final AppContext context = AppContext.instance();
        // Account info comes only from a PortfolioFile; other position sets use the context
        // account id.
        final AccountInfo acctInfo = posij instanceof PortfolioFile ? ((PortfolioFile) posij).getAccountInfo() : null;
        String accountId = acctInfo == null || acctInfo.getAccountId() == null ? context.getAccountId() : acctInfo
                .getAccountId();
        // Only a value of two or more characters is trimmed, so it never becomes empty. Only one
        // trailing character goes: "12345X" becomes "12345", and "123AB" becomes "123A".
        if (accountId != null && accountId.length() > 1) {
            final int last = accountId.length() - 1;
            // Remove last character if it isn't a digit.
            if (!Character.isDigit(accountId.charAt(last))) {
                accountId = accountId.substring(0, last);
            }
        }
        final String tradingType = tradingTypeOf(acctInfo);
        // The base currency defaults to USD when neither the account nor its currency is known.
        String baseCur = acctInfo == null ? "USD" : acctInfo.getBaseCurrency() == null ? "USD" : acctInfo.getBaseCurrency().toString();

        Map<Currency, Double> localCashBalMap = cashBalMap;

        // With no balances given, both the balances and the base currency come from the risk feed
        // portfolio of the same name. That base currency overrides the account's.
        if (localCashBalMap == null) {    // taken from the portfolio
            final QuotePortfolio qPortfolio = RiskServices.current().getJalvaTra().getPortfolio(posij.getName());
            if (qPortfolio != null) {
                baseCur = qPortfolio.getBaseCurrency().toString();
                localCashBalMap = qPortfolio.getCashBalances();
            }
        }

        // Start building xml.

        // Accounts...
        sbuf.append("<CustAcctList>\r\n");
        sbuf.append("<CustAcct acct_number=\"").append(accountId).append("\" base_currency=\"").append(baseCur);

        if (tradingType != null) {
            sbuf.append("\" trading_type=\"").append(tradingType);
        }
        sbuf.append("\">\r\n");

        boolean hasPosition = false;

        // Portfolio positions...
        sbuf.append("<Portfolio>\n");
        for (AccountPosition position : posij.getPositions()) {
            // Skip flat positions and positions with an error.
            if (position.getQuantity() != 0 && position.getError() == null) {
                hasPosition = true;
                sbuf.append("<Position conid=\"").append(position.getConid()).append("\"");
                if (markPrice) {
                    final double price = position.getMarkPrice();
                    // A mark price that ChartUtils rejects is omitted, and the position is still
                    // sent.
                    if (ChartUtils.isValid(price)) {
                        sbuf.append(" markPrice=\"").append(Double.toString(price)).append("\"");
                    }
                }
                sbuf.append(">").append(position.getQuantity()).append("</Position>\r\n");
            }
        }
        sbuf.append("</Portfolio>\r\n");

        // Cash balances...
        if (localCashBalMap != null) {
            sbuf.append("<CashBalances>\n");
            for (Map.Entry<Currency, Double> entry : localCashBalMap.entrySet()) {
                if ("BASE".equals(entry.getKey().toString())) {
                    continue;   // skip the BASE pseudo-currency
                }
                // NaN and values at or above Double.MAX_VALUE, including infinity, are skipped.
                if (Double.isNaN(entry.getValue()) || entry.getValue() >= Double.MAX_VALUE) {
                    continue;
                }
                // One usable cash balance alone is enough to make the result non-null.
                hasPosition = true;
                sbuf.append("<Money currency=\"" + entry.getKey() + "\">" + entry.getValue() + "</Money>\n");
            }
            sbuf.append("</CashBalances>\n");
        }

        sbuf.append("</CustAcct>\r\n");
        sbuf.append("</CustAcctList>\r\n");

        // Null means there are no positions and no cash. Callers treat null as a rejection.
        return hasPosition ? sbuf.toString() : null;
    }

    /**
     * Returns an account's trading type.
     *
     * @param acctInfo an account
     * @return that account's trading type, which is null if not specified.
     */
    private static String tradingTypeOf(final AccountInfo acctInfo) {
        if (acctInfo == null) return null;
        if (acctInfo.getTradingType() == null)
            return null;
        return acctInfo.getTradingType();
    }

    /** Builds the var query. */
    static String buildVarQuery(int linefeeds,
            VarScenarioType scenarioType, BigDecimal[] percentiles, Integer horizon, String urrnetn, long newrn) {

        final StringBuilder sbuf = new StringBuilder();
        // Fields are separated by '^' and the query ends with ";\r\n".
        sbuf.append("otype=2&query=cmd=PortfolioSync");
        sbuf.append("^msglen=").append(Integer.toString(linefeeds));
        sbuf.append("^request=var");
        sbuf.append("^scenType=").append(scenarioType.name());
        sbuf.append("^varPcts=");
        // An empty percentiles array leaves "^varPcts=" with no value.
        for (int ii = 0; ii < percentiles.length; ++ii) {
            if (ii > 0) {
                sbuf.append(",");
            }
            // Percentiles are rounded to three decimals, half up: 0.95 becomes "0.950" and 0.9995
            // becomes "1.000".
            final BigDecimal pct = percentiles[ii].setScale(3, RoundingMode.HALF_UP);
            sbuf.append(pct.toPlainString());
        }

        if (horizon != null) {
            sbuf.append("^horizon=").append(horizon);
        }

        final int version = 2;
        sbuf.append("^ver=").append(version);

        // response correlation key
        sbuf.append("^requestId=").append(urrnetn).append("@").append(Long.toString(newrn));

        sbuf.append(";\r\n");

        return sbuf.toString();
    }

    /**
     * Builds a correlation query.
     *
     * @param refConid the base conid to use, or {@link ContractID#INVALID_CONID} if none.
     * @param conids the conids, must have at least one
     *
     * @return the query.
     */
    static String buildCorrelationQuery(ContractID refConid, List<ContractID> conids,
            String urrnetn, long newrn, boolean wantBeta) {

        final StringBuilder sbuf = new StringBuilder();
        sbuf.append("otype=2&query=cmd=correlation");

        // request=covariance|beta

        sbuf.append("^request=");
        sbuf.append(wantBeta ? "beta" : "covariance");

        // response correlation key
        sbuf.append("^requestId=").append(urrnetn).append("@").append(Long.toString(newrn));

        // refConid is optional here and is omitted when null or invalid, unlike in requestBeta.
        if (refConid != null && !ContractID.INVALID_CONID.equals(refConid)) {
            sbuf.append("^refConid=").append(refConid);
        }

        final int version = 3;
        sbuf.append("^ver=").append(version);

        sbuf.append(";\r\n");
        // After the header line, each conid goes on its own line, and the body closes with
        // cmd=END.
        for (final ContractID conid : conids) {
            sbuf.append(conid).append("\r\n");
        }
        sbuf.append("cmd=END;\r\n"); // terminates the body

        return sbuf.toString();
    }

    /** Wraps the request in trrequest format. */
    private static String buildTrRequest(String query) {

        final StringBuilder sb = new StringBuilder();
        // The query is framed by a trrequest line and an END line before it is encoded.
        sb.append("cmd=trrequest;\r\n");
        sb.append(query);
        sb.append("\r\ncmd=END;\r\n");

        // base64 encode and url-encode the query
        String req = DatatypeConverter.printBase64Binary(sb.toString().getBytes());
        try {
            // URL encoding is needed because Base64 output can contain '+', '/' and '=', which
            // have meaning in a query string.
            req = URLEncoder.encode(req, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The builder is reused for the outer query.
        sb.setLength(0);
        sb.append("otype=3&query=");
        sb.append(req);
        return sb.toString();
    }

    /** Returns the pending observers of a client. */
    static Map getPendingObservers(RiskRequestClient rc) {
        // This returns the live synchronized map, not a copy. Callers iterating it must hold its
        // lock.
        return rc.pendingObservers;
    }

    /** Wraps a body in trrequest format. */
    static String wrapTrRequest(String body) {
        return buildTrRequest(body);
    }

}

/*
 * Carries one on-demand VaR query. getRegisteredRequestQuery first records the observer under the
 * given request id in the client's pending-observer map. It then returns a header from
 * RiskRequestClient.buildVarQuery, followed by the command text and an END terminator.
 */
package app;

import java.math.BigDecimal;

import jclient.AppContext;

import bravania.OdmTransporterObserverITF;

import calvarel.IaAdapterIf;

/** An on-demand VaR query request */
class OnDemandRequest extends AbstractPortfolioSyncRequest {
    
    final RiskRequestClient serviceMgr;
    final OdmTransporterObserverITF observer;
    final String commandText;
    final IaAdapterIf.VarScenarioType scenarioType;
    final BigDecimal[] decimals;
    final Integer scale;
    
    OnDemandRequest(final RiskRequestClient serviceMgr,final OdmTransporterObserverITF observer, 
            final String commandText, final IaAdapterIf.VarScenarioType scenarioType,
            final BigDecimal[] decimals, final Integer scale) {
        // The parent receives null; the query text is built only from the fields set below.
        super(null);
        this.serviceMgr = serviceMgr;
        this.observer = observer;
        this.commandText = commandText;
        this.scenarioType = scenarioType;
        this.decimals = decimals;
        this.scale = scale;
    }
    
    /**
     * The observer is registered before any text is built, so it is already stored under requestId
     * when the query string is returned.
     */
    @Override
    public String getRegisteredRequestQuery(long requestId) {
        /** register the observer under this request id */
        RiskRequestClient.getPendingObservers(serviceMgr).put(requestId, observer);
        // The client reference id is read from the shared app context on every call, not stored
        // with the request.
        final String clientRefId = AppContext.getInstance().getClientInfo().getClientRefId();
        // The length given is that of commandText alone, without the END line appended below.
        final String queryHeader = 
                RiskRequestClient.buildVarQuery(commandText.length(), scenarioType,
                        decimals, scale, clientRefId, requestId);
        final String queryBody = commandText + "\ncmd=END;\r\n";
        return queryHeader + queryBody;
    }
}

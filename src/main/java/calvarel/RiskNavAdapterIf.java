package calvarel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPanel;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.risknav.AlarmCallbackException;
import calvarel.risknav.AlarmCallbackIf;
import calvarel.risknav.FrameDefinition;
import calvarel.risknav.OptionPortfolioAlarmKeyIf;
import calvarel.risknav.PortfolioAnalysisFrameIf;

import jalvatra.api.RiskPositionObserverITF;

@DontObfuscate
public interface RiskNavAdapterIf
{

    /**
     * Interface fields are implicitly public static final, so this constant behaves like the
     * version strings below even without the modifiers.
     */
    String IBIS_PFS_DIR = "rnpfs";

    /**
     * The minimal compatible version of PIVOT.
     */
    public static final String MIN_COMPATIBLE_PIVOT_VERSION = "1.4.9";

    /**
     * The minimal compatible version of RiskNav.
     */
    public static final String MIN_COMPATIBLE_RISKNAV_VERSION = "1.15.0";

    /**
     * The minimal compatible version of RiskNavOther.
     */
    public static final String MIN_COMPATIBLE_RISKNAVOTHER_VERSION = "1.2";

    /**
     * Create a new RiskNav analysis frame for the specified portfolio.
     * 
     * @param wi the managed portfolio.
     * @param tabIdObject identifying the created instance.
     * @param riskFlatTabMenu the additional menus.
     */
    PortfolioAnalysisFrameIf createPortfolioAnalysisFrame(PortfolioAnalysisIf wi, Object tabIdObject, List<JMenu> riskFlatTabMenu);

    /**
     * Both arguments have the same type, so the order is easy to swap: rnpa comes first, then
     * bcpa.
     */
    JPanel createTpsContentPane(PortfolioAnalysisIf rnpa, PortfolioAnalysisIf bcpa);

    RiskPositionObserverITF getRiskPositionObserver();

    void onVisibilityChanged(boolean visible);

    /**
     * @return a descriptor of the industries editor window.
     */
    FrameDefinition getIndustryEditor();
    /**
     * @return a descriptor of the custom beta editor window.
     */
    FrameDefinition getCustomBetaEditor();

    /**
     * Despite its name, side is a HedgeOrderErrorCode; pass the error code here.
     */
    public void reportHedgeOrderCreationError(ContractID id, IaTraderIf.HedgeOrderErrorCode side, String hedgeReference, String refType);

    boolean isReadyForContractRiskChangedEvents();

    /**
     * Declares the checked AlarmCallbackException, so every caller must handle a failed retrieval.
     */
    AlarmCallbackIf retrieveSubmitterAlarmCallback(OptionPortfolioAlarmKeyIf alarmKey) throws AlarmCallbackException;

    boolean isFeatureSupported(String feature);

    String getAppliedIbisPfDir();

    void scrapeGlobalSettings();

}

package calvarel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractSelectorIf;
import com.ib.jolt.util.DontObfuscate;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import calvarel.ia.CloseableTransferHandlerHolderIf;
import calvarel.ia.GuiToolsIf;
import calvarel.ia.LanguageIf;
import calvarel.ia.OptionPortfolioIf;
import calvarel.ia.OrderTicketFactoryIf;
import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.PortfolioIf;
import calvarel.ia.VirtualPortfolioIf;

import jalvatra.api.JalvaTraITF;

import zentalix.EnlargedCLSPscanTransporterITF;

@DontObfuscate
public interface IaAdapterIf
{
    /**
     * Status codes returned by downloadFileIfNewer; OK is zero, not one.
     */
    public static final int OK = 0;
    public static final int NOK = 1;
    /**
     * PARSE_TPS_EXT_PVU shares the value 0 with OK, so these indices must never be compared with
     * status codes. The set runs 0 through 4 with no gaps.
     */
    public static final int PARSE_TPS_EXT_PVU = 0;
    public static final int PARSE_TPS_EXT_PVD = 1;
    public static final int PARSE_TPS_EXT_PT = 2;
    public static final int PARSE_TPS_EXT_PE = 3;
    public static final int PARSE_TPS_EXT_PC = 4;

    /** The scenario set of an on-demand VaR request; sent by name (RiskRequestClient.buildVarQuery). */
    enum VarScenarioType {
    }
      
    public IaTraderIf getIaTrader();

    /**
     * Get the risk feed instance
     */
    public JalvaTraITF getJalvaTra();

    public GuiToolsIf getGuiTools();
    public LanguageIf getLanguage();
    
    public EnlargedCLSPscanTransporterITF createEnlargedCLSPscanTransporter();

    /**
     * Get an importer for the given portfolio.
     * @param virtualFeed the portfolio.
     * @param ieis listener for events performed during the import.
     */
    public CloseableTransferHandlerHolderIf getECImporter(PortfolioIf virtualFeed, ActionListener ieis);

    /**
     * @return true iff the clipboard has content.
     */
    public boolean isClipBoardNonEmpty();

    /**
     * Import the clipboard content.
     *
     * @param panel the component
     */
    public boolean importClipBoardContent(JComponent panel);
    
    public JFileChooser getPortfolioFileChooser( PortfolioAnalysisIf pa);

    public String getBaseNameOnFileFilter( String file);
    
    public File makeCompliantPortfolioFile( File file);
    
    /**
     * Declares IOException, so every caller must handle a failed write.
     */
    public void writePortfolioXML( String fileId, PortfolioIf fs) throws IOException;

    /**
     * Saving and deleting are asymmetric: delete takes only a name and declares no checked
     * exception.
     */
    public void saveVirtualPortfolio( VirtualPortfolioIf fs) throws IOException;

    public void deleteVirtualPortfolio( String pfn);

    /**
     * Three booleans in a row are easy to swap at call sites; keep the order textFile,
     * minorComponent, addTimeStamp. targetFile is a path string.
     */
    public void exportRealPortfolio( String targetFile, boolean textFile, boolean minorComponent, boolean addTimeStamp) throws IOException;
    
    public JConQueryToolAdapterIf getJConQueryToolAdapter();
    
    public void closePortfolio( PortfolioAnalysisIf pa);
    
    /**
     * Both log methods take Object, so callers may pass a string or an exception;
     * IaHttpConnectionFactory.logMessage passes the id and message joined by a space.
     */
    public void logMessage( Object e);

    public void errMessage( Object e);
    
    public String sFormat( double d);

    /**
     * Takes a raw double, so NaN and infinities reach the implementation unfiltered.
     */
    public boolean sIsValidNonNegativeValue( double x);
    
    /**
     * Get the URL for retrieving the RiskNav statics document.
     * 
     * @return the document URL. 
     */
    public String getRiskNavStaticsURL();
    
    /**
     * Get the RiskSrv connection properties.
     *
     * @return the RiskSrv configuration attributes.
     */
    public Properties getRiskSrvURL();

    /**
     * Get the PScanSrv connection properties.
     *
     * @return the PScanSrv configuration attributes.
     */
    public Properties getPscanSrvURL();

    /**
     * Get the MarginSrv connection properties.
     *
     * @return the MarginSrv configuration attributes.
     */
    public Properties getMarginSrvURL();

    /**
     * Get the path to the runtime environment directory.
     *
     * @return the environment directory.
     */
    public String getEnvironmentDirectory();

    /**
     * Download a file if it is newer than the local file.
     *
     * @param url - the URL of the file.
     * @param fileRoot - the name of the local file
     * @return a status code, either OK or NOK.
     */
    public int downloadFileIfNewer(String url, String fileRoot);

    /**
     * Update the WhatIf portfolio with a merge from quick+real portfolios.
     *
     * @param parent the parent window.
     */
    void mergeQuickAndRealToWhatIf(Window parent);

    /**
     * Clear the QuickOrder portfolio.
     */
    void clearQuickPortfolio();
    

    /**
     * @return a panel for selecting among multiple accounts
     */
    JPanel createMultipleAcctSelectionPanel();

    /**
     * Both arguments are strings; the order is action first, then page.
     */
    void reportFeature( String action, String page);

    /**
     * sz and fv are both doubles; the size comes first, then the face value.
     */
    String formatBondSizeWithFaceValue( double sz, double fv, boolean mult);

    void showContractDescription( ContractID contractID);

    void showContractDetails( ContractID contractID);

    /**
     * Varargs: a call with no contracts passes an empty array, which implementations must accept.
     */
    void copySelectedContracts( ContractID... cons);

    /**
     * The account and the positions are passed separately, so the set is dumped under that one
     * account.
     */
    void dumpUnresolvedPositions( String account, Set<ContractID> positions);

     /**
     * @param bounding may be null, a possibly-bounding component
     */
    public ContractSelectorIf createContractSelector(java.awt.Component bounding);

    /**
     * Create a reference contract selector.
     *
     * @param bounding may be null, a possibly-bounding component.
     * @return a new reference contract selector.
     */
    public ContractSelectorIf createReferenceContractSelector(java.awt.Component bounding);

    public OptionPortfolioIf getOptionPortfolio();

    public OrderTicketFactoryIf getOrderTicketFactory();
    
    /**
     * Get the SSO action authentication properties.
     *
     * @param url the URL
     */
    Properties getSSOActionAuthentication( String url);

    /**
     * Launch a SSO-authenticated web page.
     *
     * @param title the page title.
     */
    void openSSOAuthenticatedWebPage( String title, String url);

    void openUrlInBrowser(String url);

    Window getTopmostWindow();

    void playAlarmSound();

    void showRiskNavAlarmDescription();

    /**
     * The confirm methods take no arguments, so any context for the question must come from the
     * implementation's own state.
     */
    boolean confirmRiskNavAlarmAbandon();
    
    boolean confirmRiskNavDeleteOptionPortfolioQuery();

    boolean confirmRiskNavDeleteOrderOfAlarm();

    boolean confirmOptionPfWithExistingOrderOfAlarm();

    boolean confirmOrderWithExistingOptionPfOfAlarm();

    /** 
     * @param pf the portfolio for the margin report.
     */
    String showOnDemandMargin(PortfolioIf pf);

    /** 
     * @param pf the portfolio for the brief margin report.
     */
    String showOnDemandBriefMargin(PortfolioIf pf);

    /** 
     * @param pf the portfolio for the margin sensitivity report.
     * @param asOfDateLong Date (long), or null.
     * @param map position sensitivity values.
     */
    @Deprecated
    String showOnDemandMarginSensitivity(PortfolioIf pf, Double asOfDateLong, Map< ContractID, Double> map);

    /** 
     * @param pf the portfolio for the margin sensitivity report.
     * @param asOfDateLong Date (long), or null.
     * @param posiScanMap position sensitivity values.
     * @param satLabelMap contracts by label.
     */
    String showOnDemandMarginSensitivity(PortfolioIf pf, Double asOfDateLong, Map<ContractID, Double> posiScanMap, Map<String, Set<ContractID>> satLabelMap);
    

    /** 
     * @param pf the portfolio for the stock lending yield report.
     */
    String showOnDemandStkLendingYield(PortfolioIf pf);
    
    /**
     * Show an on demand Value-at-Risk report. 
     *
     * @param wi the portfolio.
     * @param scenario the scenario type.
     * @param scanParams the scan parameters.
     * @param ageParameter the age parameter.
     */
    String showOnDemandVARreport(PortfolioIf wi, VarScenarioType scenario, BigDecimal[] scanParams, Integer ageParameter);

    boolean showPromptRemoveColumn( String column);
}

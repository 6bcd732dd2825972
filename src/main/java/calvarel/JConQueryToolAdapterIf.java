/*
 * Gives a query tool access to the current account, analytics report settings, the cloned
 * real-portfolio mode, account-type flags, the available user currencies, default order sizes per
 * asset type and labels. Settings are read and written through paired methods that share a name,
 * with the getter taking no argument.
 */
package calvarel;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.util.DontObfuscate;

import java.util.Map;

import jalvatra.api.AccountITF;

@DontObfuscate
public interface JConQueryToolAdapterIf {

    /**
     * Int codes for the mode that clonedRealPf reads and writes, ranging from 0 for none to 5; the
     * int signature itself does not restrict the setter to these values.
     */
    public static final int CLONED_REAL_PF_NONE = 0;
    public static final int CLONED_REAL_PF_ALL = 1;
    public static final int CLONED_REAL_PF_TOTAL = 2;
    public static final int CLONED_REAL_PF_IB = 3;
    public static final int CLONED_REAL_PF_AWAY = 4;
    public static final int CLONED_REAL_PF_DVP = 5;

    /**
     * Return the current account.
     * 
     * @return the current account (type ITF);
     */
    public AccountITF getCurrentAccount();
    
    // analytics customization
    public String analyticsSettingReport1();
    public String analyticsSettingReport2();
    public String analyticsSettingReport3();
    public String analyticsSettingReport4();
    public int analyticsSettingActualReport();

    /**
     * The setters overload the getters above by name, so report slot N is read with no argument
     * and written with one.
     */
    public void analyticsSettingReport1(String arg);
    public void analyticsSettingReport2(String arg);
    public void analyticsSettingReport3(String arg);
    public void analyticsSettingReport4(String arg);
    public void analyticsSettingActualReport(int arg);
   
    @Deprecated
    public boolean analyticsSettingDownloadGlobalRisk();

    public void analyticsSettingHedgeColumn(boolean arg);
    public boolean analyticsSettingHedgeColumn();
    
    public int clonedRealPf();
    public void clonedRealPf(int arg);
    
    public boolean isMultiClearedAccount();
    public boolean isIBIS();
    public boolean isIBAffiliate();
        
    public String[] getAvailableUserCurrencies();

    /**
     * default order sizes for each AssetType
     */
    public Map<Contract.AssetType, Integer> getDefaultOrderSizes();

    public String getLabel(int index);
    
    /**
     * Unlike getLabel, this delivers the label through the given LabelRetrieverIf rather than
     * returning it.
     */
    public void getLabelAsynchronously(int key, LabelRetrieverIf labelRetriever); 
    
}

/*
 * Declares what the application context offers: its frame, managers, services, settings and
 * session, each behind an accessor. Two static methods reach the AppContext singleton directly, so
 * code holding only this interface type can still find the context.
 */
package jclient;

import javax.swing.JFrame;
import jfix.ClientSession;
import talrenex.TradeRegistry;

public interface SettingsHolder {
    HideableDialog activeDialog();
    ClearingRules clearingRules();
    Configuration configuration();
    String getAccountCode();
    ClientSession getClientSession();
    Configuration getConfiguration();
    ConnectionManager getConnectionManager();
    ContractCache getContractCache();
    ContractLookup getContractLookup();
    Features getFeatures();
    JFrame getFrame();

    static AppContext getInstance() {
        return AppContext.getInstance();
    }
    Layout getLayout();
    LogSettings getLogSettings();
    NewsServices getNewsServices();
    Notifier getNotifier();
    OrderManager getOrderManager();
    Permissions getPermissions();
    ReportManager getReportManager();
    Settings getSettings();
    TradeRegistry getTradeRegistry();

    /**
     * Delegates to AppContext.instance(), not to getInstance() as the method above does.
     */
    static AppContext instance() {
        return AppContext.instance();
    }
    MainFrame mainFrame();
    MainTable mainTable();
    /** The application's managers by name, such as "WebBrowserMgr". */
    java.util.Map<String, Object> managers();
    Messenger messenger();
    Registry registry();
    Session session();
    Settings settings();
}

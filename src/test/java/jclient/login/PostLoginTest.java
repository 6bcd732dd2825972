package jclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jalrotor.AccountRecord;
import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.ClientContext;
import jclient.MarketRecord;

import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.LoginSessionState;
import obtator.jconnection.ServerAddress;

import org.junit.Test;

import trader.common.data.ArticleCallback;

import tradingserver.TradingServer;

/**
 * The start against the stand-in trading server: the login fills the context and opens the main
 * window, the account values arrive, a typed symbol becomes a contract whose quote moves, an
 * unknown one gets the server's reason, and a dropped connection takes the services down.
 */
public class PostLoginTest {

    @Test
    public void loginOpensTheMainWindowAndTheServerFeedsIt() throws Exception {
        File settingsDir = Files.createTempDirectory("settings").toFile();
        System.setProperty("settings.dir", settingsDir.getPath());
        System.setProperty("tradingserver.tickMillis", "200");
        // Asked before the login: the historical-data service is not up yet.
        assertTrue(!ClientContext.isHistoricalDataLoaded());
        TradingServer server = new TradingServer("demo:demo");
        server.listen("localhost", 0);
        server.start();

        LoginSessionState services = new LoginSessionState(new ScopedLoginContext(new ServerAddress("localhost", server.port())), (LoginView) null, false);
        ClientConnection connection = new ClientConnection(services);
        connection.startLogin(new LoginInfo("demo", "demo"));
        AppContext context = AppContext.getInstance();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !(AppContext.isControlCreated() && AppContext.getMainFrame().isVisible()
                && context.getAccountManager().getDefaultAccount() != null)) {
            Thread.sleep(100);
        }
        assertTrue("no main window", AppContext.isControlCreated() && AppContext.getMainFrame().isVisible());
        assertTrue(context.getConnection().isConnected());
        assertEquals("demo", context.getLoginInfo().getCredentials().getUserName());
        assertTrue(ClientContext.isHistoricalDataLoaded());

        // The account values: the first account named is the default one, both are in the group of all.
        String account = context.getAccountManager().getDefaultAccount().getAccountId();
        assertEquals(2, context.getAccountGroups().getMembers(AccountSpec.ALL.getAccountId()).size());
        String netLiquidation = null;
        for (AccountRecord record : context.accountData().getAccounts().current().toArray()) {
            if (record.getKey().equals("NetLiquidation") && record.getAccount().getAccountId().equals(account)) {
                netLiquidation = record.getValue();
            }
        }
        assertEquals("100000", netLiquidation);

        final BlockingQueue<Object> found = new ArrayBlockingQueue<Object>(2);
        ArticleCallback callback = new ArticleCallback() {
            public void onArticle(Article article) {
                found.add(article);
            }

            public void onFailure(String message) {
                found.add(message);
            }
        };
        context.getArticleLookup().requestArticle("NOSUCHSYMBOL", "STK", callback);
        assertEquals("No security definition has been found for the request", found.poll(30, TimeUnit.SECONDS));
        context.getArticleLookup().requestArticle("IBM", "STK", callback);
        Article ibm = (Article) found.poll(30, TimeUnit.SECONDS);
        assertEquals("IBM", ibm.getSymbol());
        assertTrue(ibm.getConid() > 0);

        // A quote row of the contract streams its market data; the price moves on the server's walk.
        BaseQuoteRow row = new BaseQuoteRow();
        row.setTicker(ibm);
        row.subscribe();
        MarketRecord record = ibm.getMarketRecord();
        double first = waitForLast(record, Double.MAX_VALUE);
        assertTrue(record.hasBid() && record.hasAsk() && record.getBid() < record.getAsk());
        assertTrue(waitForLast(record, first) != first);
        assertTrue(record.getTickValue(torlerel.TickType.VOLUME) != null);

        connection.setAutoReconnect(false);
        connection.simulateDisconnect();
        assertTrue(!context.getConnection().isConnected());
        assertTrue(!ClientContext.isHistoricalDataLoaded());
        server.stop();
        System.clearProperty("settings.dir");
    }

    /** The record's last price once it differs from the one given (within 30 s). */
    private static double waitForLast(MarketRecord record, double old) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && (!MarketRecord.isValid(record.getLast()) || record.getLast() == old)) {
            Thread.sleep(50);
        }
        return record.getLast();
    }
}

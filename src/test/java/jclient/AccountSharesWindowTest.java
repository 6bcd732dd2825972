/*
 * Puts positions into the IB portfolio, or feeds the server's position updates into the app
 * context, and then builds an AccountSharesWindow for one account. The test reads the window's
 * ValueField texts and JTable rows, which it finds by walking the content pane. The first test
 * checks the long, short and total counts. The second checks that positions reported for two
 * accounts in one contract stay apart.
 */
package jclient;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;

import app.AccountPosition;
import app.SessionContext;

import elrelin.SecDef;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jfix.SecType;

import org.junit.Test;

import trader.order.confirm.ValueField;

/**
 * The account shares window counts the long, short and total shares of the account's positions
 * and lists them.
 */
public class AccountSharesWindowTest {

    /**
     * The symbol is made from the contract id, so each position gets its own symbol.
     */
    private static void hold(String account, int conid, double quantity) {
        AccountPosition position = new AccountPosition(new AccountSpec(account), conid);
        position.setSymbol("S" + conid);
        position.setQuantity(quantity);
        PortfolioType.IB.portfolio().putPosition(position);
    }

    /**
     * Depth first and in component order, collecting every match and still descending into a match
     * that is itself a container. The index reads below depend on this order.
     */
    private static <T> void collect(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
    }

    @Test
    public void countsTheSharesOfTheAccount() {
        hold("DUSHARES", 910001, 300);
        hold("DUSHARES", 910002, -120);
        hold("DUOTHER", 910003, 50);
        AccountSharesWindow window = new AccountSharesWindow(null, 0, new SessionContext(), new AccountSpec("DUSHARES"), "Group");
        try {
            List<ValueField> values = new ArrayList<ValueField>();
            collect(window.getContentPane(), ValueField.class, values);
            // Only the DUSHARES positions count: 300 long, 120 short (the −120 shown without its
            // sign), and a total of 300 + 120 = 420. The 50 held in DUOTHER is left out.
            assertEquals("300", values.get(0).getText());
            assertEquals("120", values.get(1).getText());
            assertEquals("420", values.get(2).getText());
            List<JTable> tables = new ArrayList<JTable>();
            collect(window.getContentPane(), JTable.class, tables);
            assertEquals(2, tables.get(0).getRowCount());
        } finally {
            window.dispose();
        }
    }

    /**
     * Builds the update fields from the account and the quantity, keyed 1 and 53, as the positions
     * update takes them.
     */
    private static void report(Article contract, String account, String quantity) {
        Map<Integer, String> fields = new HashMap<Integer, String>();
        fields.put(1, account);
        fields.put(53, quantity);
        AppContext.getInstance().getPositions().update(contract, fields);
    }

    /** The server's positions of two accounts in one contract: the session's account keeps its own, which the contract shows. */
    @Test
    public void keepsThePositionOfEachAccountInAContract() {
        // Registers an account before the session's default account id is read on the next line.
        AppContext.getInstance().getAccountManager().onAccount(new AccountSpec("DUPOSITIONS"));
        String own = AppContext.getInstance().getTradingSession().getDefaultAccountId();
        SecDef def = new SecDef();
        def.setConid(910004);
        def.setSymbol("S910004");
        def.setSecType(SecType.STK);
        Article contract = new Article(null, def, null);
        report(contract, own, "-50");
        report(contract, "DUOTHER", "5");
        AccountSharesWindow window = new AccountSharesWindow(null, 0, new SessionContext(), new AccountSpec(own), "Group");
        try {
            List<JTable> tables = new ArrayList<JTable>();
            collect(window.getContentPane(), JTable.class, tables);
            assertEquals(1, tables.get(0).getRowCount());
            assertEquals(Double.valueOf(-50), tables.get(0).getValueAt(0, 2));
            // The contract shows the session account's −50, not the other account's 5 or the sum
            // of −45.
            assertEquals(-50, contract.getPosition(), 0);
        } finally {
            window.dispose();
        }
    }
}

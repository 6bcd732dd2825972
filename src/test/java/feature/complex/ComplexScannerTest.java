/*
 * Tests how the complex scanner handles the contract it is given and what caption it shows. Each
 * test logs in and builds a combination from the IBM and MSFT conids with +1 and -1 legs. It then
 * creates and opens a scanner on the event thread. The first test sets a stock, which leaves the
 * scanner's contract empty, then sets the combination and polls until the results table fills. The
 * second reads the header caption by walking the window's component tree.
 */
package feature.complex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.Article;

import jfix.StandInLogin;

import belvalio.ComplexContent;
import belvalio.ComplexFlavor;

/**
 * A complex scanner takes combinations only, and lists the products of a combination's symbol
 * that the server's product search finds.
 */
public class ComplexScannerTest {

    @Test
    public void listsTheProductsLikeACombinationAndIgnoresAStock() throws Exception {
        StandInLogin.login();
        Article ibm = StandInLogin.stock("IBM");
        Article msft = StandInLogin.stock("MSFT");
        // Legs are conid:1 and conid:-1 pairs joined by a comma, and the BAG type marks the
        // contract as a combination.
        Article combo = StandInLogin.contract(ibm.getConid() + ":1," + msft.getConid() + ":-1", "BAG");
        final ComplexScanner[] scanner = new ComplexScanner[1];
        SwingUtilities.invokeAndWait(() -> {
            scanner[0] = new ComplexScanner(new ComplexContent(ComplexFlavor.COMPLEX_SCANNER));
            scanner[0].getView().open(true);
        });
        JTable table = (JTable) scanner[0].getView().getController().getView();

        scanner[0].getModel().setContract(ibm);
        // An empty event-thread task returns only after work already queued on that thread has
        // run, so the check comes after it.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(Article.isEmpty(scanner[0].getContract()));

        scanner[0].getModel().setContract(combo);
        // Rows come from a server search, so the test polls every 100 ms for up to 30 s rather
        // than checking once.
        long end = System.currentTimeMillis() + 30000;
        while (table.getRowCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        List<String> types = new ArrayList<String>();
        // Every row must name the first leg's symbol, and the rows together must include both a
        // stock and a combination type.
        for (int row = 0; row < table.getRowCount(); row++) {
            assertEquals("IBM", table.getValueAt(row, 0));
            types.add(String.valueOf(table.getValueAt(row, 1)));
        }
        assertTrue(types.toString(), types.contains("STK") && types.contains("BAG"));
        SwingUtilities.invokeAndWait(() -> scanner[0].getWindow().dispose());
    }

    @Test
    public void theCaptionNamesTheCombinationTyped() throws Exception {
        StandInLogin.login();
        Article combo = StandInLogin.contract(StandInLogin.stock("IBM").getConid() + ":1,"
                + StandInLogin.stock("MSFT").getConid() + ":-1", "BAG");
        final ComplexScanner[] scanner = new ComplexScanner[1];
        SwingUtilities.invokeAndWait(() -> {
            scanner[0] = new ComplexScanner(new ComplexContent(ComplexFlavor.COMPLEX_SCANNER));
            scanner[0].getView().open(true);
        });
        scanner[0].getModel().setContract(combo);
        final String[] caption = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            caption[0] = caption(scanner[0].getWindow());
            scanner[0].getWindow().dispose();
        });
        // The caption must begin with the combination's symbol and contain the " - " separator.
        assertTrue(caption[0], caption[0] != null && caption[0].startsWith(combo.getSymbol()) && caption[0].contains(" - "));
    }

    /** The caption the window's header shows, or null. */
    private static String caption(Container container) {
        // Depth-first search of the tree: the first ComplexScannerDialog met supplies the text of
        // its first child, a label. Other containers are searched in order, and a miss anywhere
        // returns null.
        for (Component child : container.getComponents()) {
            if (child instanceof ComplexScannerDialog) {
                return ((JLabel) ((ComplexScannerDialog) child).getComponent(0)).getText();
            }
            String found = child instanceof Container ? caption((Container) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

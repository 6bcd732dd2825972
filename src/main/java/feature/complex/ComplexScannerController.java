package feature.complex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import elrelin.TickerList;

import feature.company.DataLoadListener;
import feature.company.ProductSearcher;

import jclient.Article;
import jclient.ParentWindowSource;
import jclient.RequestSource;

import jfix.ContractList;
import jfix.ProductMatch;

import jutils.DataObject;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabController;
import veldaren.wintab.WintabFlags;

import scanner.Location;

import trader.configuration.data.TraderConfig;

/**
 * Does the work of a complex scanner's window: it lists the products similar to the scanner's
 * combination, those of the combination's symbol, as the server's product search finds them, at
 * the location shown. The contract typed in the scanner's editor goes to the scanner's model.
 */
public class ComplexScannerController extends WintabController {
    private static final String[] COLUMNS = { "Symbol", "Type", "Description" };

    private final ComplexScanner scanner;
    private final SimilarProductsContent content = new SimilarProductsContent(this);
    private final ProductSearcher searcher = new ProductSearcher();
    private final DefaultTableModel rows = new DefaultTableModel(COLUMNS, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(rows);
    private final JLabel status = new JLabel(" ");
    private final JPanel container = new JPanel(new BorderLayout());
    private Location location;
    private DataLoadListener pending;
    /** Counts the searches, so that only the answer to the latest one is shown. */
    private int searches;

    public ComplexScannerController(ComplexScanner scanner) {
        this.scanner = scanner;
        content.setEmbedded(true);
        container.add(status, BorderLayout.NORTH);
        container.add(new JScrollPane(table), BorderLayout.CENTER);
        ComplexScanner.editorHolderOf(scanner).getEditor().setTarget(scanner.getModel()::setContract);
        // The results stand under the editor once the window has its content. The view's
        // setupWindow detaches the scanner's own listeners, so the controller follows the
        // contract itself.
        scanner.getModel().onFirst(new WintabCallback() {
            @Override
            public void onStateChanged(WintabFlags flags) {
                ComplexScannerEvent.Type type = ((ComplexScannerEvent) flags).getType();
                if (type == ComplexScannerEvent.Type.WINDOW_CONTAINER) {
                    showIn(ComplexScanner.editorHolderOf(ComplexScannerController.this.scanner).getEditor());
                } else if (type == ComplexScannerEvent.Type.CONTRACT) {
                    refresh();
                }
            }
        });
    }

    /** Puts the results into the panel that holds the editor in the window. */
    private void showIn(Component editor) {
        Container box = editor.getParent();
        while (box != null && !(box instanceof JPanel && ((JPanel) box).getLayout() instanceof BorderLayout)) {
            box = box.getParent();
        }
        if (box == null || container.getParent() == box) {
            return;
        }
        box.remove(editor);
        box.add(editor, BorderLayout.NORTH);
        box.add(container, BorderLayout.CENTER);
        box.revalidate();
    }

    /** The location the results are shown at; null clears it. */
    public void showLocation(Location location) {
        this.location = location;
        showStatus();
    }

    public Location getLocation() {
        return location;
    }

    /** Asks for the products similar to the scanner's combination again. */
    public void refresh() {
        rows.setRowCount(0);
        pending = null;
        searches++;
        final Article contract = scanner.getContract();
        if (Article.isEmpty(contract)) {
            showStatus();
            return;
        }
        final int search = searches;
        final DataLoadListener loader = new DataLoadListener() {
            @Override
            public void onLoaded(final DataObject data) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (search == searches) {
                            show((ContractList) data);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Object source, final String message) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (search == searches) {
                            status.setText(contract.getSymbol() + ": " + message);
                        }
                    }
                });
            }

            @Override
            public Window getOwnerWindow() {
                return scanner.getWindow();
            }

            @Override
            public void onTickersSelected(ParentWindowSource row, TickerList tickers, RequestSource source) {
            }
        };
        pending = loader;
        status.setText("Searching " + contract.getSymbol() + "...");
        searcher.search(contract.getSymbol(), loader);
    }

    private void show(ContractList products) {
        for (ProductMatch product : products) {
            rows.addRow(new Object[] { product.getName(), product.getSecType(), product.getDetail() });
        }
        showStatus();
    }

    private void showStatus() {
        Article contract = scanner.getContract();
        String text = Article.isEmpty(contract) ? "Enter a combination" : rows.getRowCount() + " products like " + contract.getSymbol();
        status.setText(location == null ? text : text + " at " + location);
    }

    @Override
    public TraderConfig getConfig() {
        return scanner.getConfig();
    }

    /** The table of the similar products. */
    @Override
    public Object getView() {
        return table;
    }

    @Override
    public Object getContainer() {
        return container;
    }

    /** A search still running is no longer shown. */
    @Override
    public void destroy() {
        if (pending != null) {
            searcher.cancel(scanner.getContract().getSymbol(), pending);
            pending = null;
        }
    }
}

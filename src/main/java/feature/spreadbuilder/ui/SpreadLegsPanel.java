package feature.spreadbuilder.ui;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import feature.spreadbuilder.SpreadBuilder;

import veldaren.wintab.WintabCallback;

/**
 * The legs of a spread builder with their entry line: a submit in the line sends the builder's
 * order. Its columns keep the order of the legs table.
 */
class SpreadLegsPanel extends JPanel {

    private static final List<String> COLUMN_ORDER =
        Collections.unmodifiableList(Arrays.asList("side", "ratio", "contract", "bid", "ask"));

    private final SpreadBuilder builder;
    private final WintabCallback entryListener = new EntryActionListener(this);

    SpreadLegsPanel(SpreadBuilder builder) {
        super(new BorderLayout());
        this.builder = builder;
        builder.addListener(entryListener);
    }

    /** The keys of the legs table's columns, in the order they are shown. */
    static List<String> getColumnOrder() {
        return COLUMN_ORDER;
    }

    static void onEntryAction(SpreadLegsPanel owner) {
        owner.builder.submit();
    }

    void destroy() {
        builder.removeListener(entryListener);
    }
}

package feature.spreadbuilder;

import javax.swing.JComponent;
import javax.swing.JLabel;

import veldaren.wintab.WintabCallback;
import veldaren.wintab.WintabFlags;

import trader.common.tag.ChainTags;
import trader.option.combo.ChainSelection;

/**
 * The header of a spread builder window: a line that names the legs of the spread, kept up to
 * date as the legs change.
 */
public class SpreadHeader implements WintabCallback {

    private final SpreadBuilder builder;
    private final JLabel label = new JLabel();

    SpreadHeader(SpreadBuilder builder) {
        this.builder = builder;
        builder.addListener(this);
        label.setText(describe());
    }

    public JComponent getComponent() {
        return label;
    }

    public void onStateChanged(WintabFlags flags) {
        label.setText(describe());
    }

    private String describe() {
        ChainSelection selection = builder.getSelection();
        return selection.getRowCount() == 0 ? ChainTags.EMPTY_SELECTION.getText() : selection.getTitle();
    }
}

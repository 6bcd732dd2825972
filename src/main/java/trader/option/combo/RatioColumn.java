package trader.option.combo;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.table.TableCellEditor;
import javax.swing.SwingConstants;

import jtable.basic.MiscCellEditor;

import jutils.IntegerField;
import jutils.ChartUtils;

/**
 * Integer column for a leg's ratio, edited with the shared integer editor. Integer.MAX_VALUE marks
 * an unset ratio: it shows blank and is never written back. Editing follows the base row and
 * edit-mode checks, and it is off whenever the table has a base leg.
 */
public class RatioColumn extends OptionLegColumn<Integer> {
    @Override
    public String getHeaderText() {
        String hdr = this.getTitle();
        return ChartUtils.isNotEmpty(hdr) ? this.getTitle() : trader.common.tag.ChainTags.RATIO.getText();
    }

    @Override
    public int getId() {
        return 1;
    }

    @Override
    void computeWidth(FontMetrics fm) {
        this.m_width = fm.stringWidth(this.getHeaderText()) + 5;
    }

    @Override
    boolean hasChoices() {
        return false;
    }

    @Override
    public TableCellEditor getEditor(ChainSelection model, LegRow row) {
        return MiscCellEditor.INTEGER;
    }

    @Override
    Integer getCellValue(LegRow row) {
        return row.getRatio() == Integer.MAX_VALUE ? null : Integer.valueOf(row.getRatio());
    }

    @Override
    public void configureEditor(ChainSelection table, LegRow row, Component editor, boolean isSelected) {
        IntegerField edit = (IntegerField)editor;
        // The editor gets the raw ratio, including MAX_VALUE when the ratio is unset.
        edit.setValue(row.getRatio());
        edit.setHorizontalAlignment(SwingConstants.RIGHT);
        edit.setBorder(row.getBorder(edit, this));
    }

    @Override
    public boolean isSelected(LegRow row, Integer key) {
        // Null or MAX_VALUE means no change. For example, key 3 calls setRatio(3), and that result
        // decides whether the edit goes on.
        int dftValue = key == null ? Integer.MAX_VALUE : key;
        return dftValue != Integer.MAX_VALUE && row.setRatio(dftValue);
    }

    @Override
    public boolean canEdit(ChainSelection model, LegRow row) {
        // A null model skips the base-leg test.
        return super.canEdit(model, row) ? (model != null ? !model.hasBaseLeg() : true) : false;
    }
}

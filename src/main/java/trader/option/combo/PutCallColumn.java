/*
 * Drop-down column for a leg's put/call right, with two fixed choices built from PutCallCodes. A
 * chosen text is parsed back to a code and stored with setPutCall. A row holding code '2' shows a
 * blank cell.
 */
package trader.option.combo;

import java.awt.FontMetrics;

import jclient.Article;

import jfix.PutCallCodes;

import jutils.ChartUtils;

public class PutCallColumn extends ComboColumn<String> {
    private static final String[] PUT_CALL_CODES = new String[]{PutCallCodes.toText('0'), PutCallCodes.toText('1')};

    @Override
    public String getHeaderText() {
        String hdr = this.getTitle();
        return ChartUtils.isNotEmpty(hdr) ? this.getTitle() : trader.common.tag.ChainTags.PUT_CALL.getText();
    }

    @Override
    boolean hasChoices() {
        return true;
    }

    @Override
    public int getId() {
        return 4;
    }

    @Override
    String[] getChoices(ChainSelection table, LegRow row) {
        return PUT_CALL_CODES;
    }

    @Override
    boolean isSelected(LegRow row, String value) {
        // The text is parsed, then converted to the code that the row stores.
        return row.setPutCall(PutCallCodes.toCode(PutCallCodes.parse(value)));
    }

    @Override
    public boolean canEdit(ChainSelection model, LegRow row) {
        // Requires edit mode and a real option leg that is not a combo row and whose right can be
        // edited. The base leg is then excluded.
        boolean canEdit = ChainSelection.isEditMode(model)
                && row != null
                && row.getArticle() != Article.NONE
                && !row.isComboRow()
                && row.isOptionLeg()
                && row.isRightEditable();
        return canEdit ? (model.hasBaseLeg() ? row.getArticle() != model.getBaseArticle() : true) : false;
    }

    @Override
    String getCellValue(LegRow row) {
        return row.getPutCall() == '2' ? null : PutCallCodes.toText(row.getPutCall());
    }

    public PutCallColumn() {
    }

    @Override
    void computeWidth(FontMetrics fm) {
        // The width is the text for code '1' plus 18 pixels.
        this.m_width = fm.stringWidth(PutCallCodes.toText('1')) + 16 + 2;
    }
}

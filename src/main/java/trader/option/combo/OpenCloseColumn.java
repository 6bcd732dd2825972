/*
 * Drop-down column for a leg's open/close flag, which is kept on the ChainSelection model rather
 * than on the row. The selection is read with getOpenClose and written straight through
 * setOpenClose, which bypasses the base setValueAt path. Only option legs that are not combo rows
 * can be edited, and only in edit mode.
 */
package trader.option.combo;

import jclient.Article;

import jcomb.OpenClose;

import ji18n.Language;

class OpenCloseColumn extends ComboColumn<String> {

    @Override
    public int getId() {
        return 6;
    }

    @Override
    public String getHeaderText() {
        return Language.getString("Opn/Cls");
    }

    @Override
    public String[] getChoices(ChainSelection model, LegRow row) {
        return OpenClose.CHOICES;
    }

    @Override
    public boolean hasChoices() {
        return false;
    }

    @Override
    public boolean canEdit(ChainSelection model, LegRow row) {
        if (!ChainSelection.isEditMode(model)) return false;
        if (row.getArticle() == Article.NONE) return false;
        if (row.isComboRow()) return false;
        if (!row.isOptionLeg()) return false;
        return true;
    }

    @Override
    public String getCellValue(LegRow row) {
        // There is no cell value, so the label shows blank. The combo editor still selects from
        // the model through getSelected.
        return null;
    }

    @Override
    boolean isSelected(LegRow row, String value) {
        return false;
    }

    @Override
    public void setValueAt(ChainSelection model, LegRow row, Object value) {
        model.setOpenClose(row, (String)value);
    }

    @Override
    String getSelected(ChainSelection model, LegRow row) {
        return model.getOpenClose(row);
    }
}

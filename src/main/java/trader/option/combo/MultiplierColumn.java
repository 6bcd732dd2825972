/*
 * Drop-down column for a leg's multiplier, with choices taken per row from the row's own
 * multiplier list. It is editable only in edit mode, when a real article offers more than one
 * multiplier and the row is not the base leg. The cell shows the article's multiplier as text.
 */
package trader.option.combo;

import java.awt.FontMetrics;

import jclient.Article;

import ji18n.Language;

class MultiplierColumn extends ComboColumn<String> {

    @Override
    public String getHeaderText() {
        return Language.getString("Multiplier");
    }

    @Override
    boolean hasChoices() {
        return true;
    }

    @Override
    public int getId() {
        return 5;
    }

    @Override
    String[] getChoices(ChainSelection model, LegRow row) {
        return row.getMultipliers();
    }

    @Override
    public boolean canEdit(ChainSelection model, LegRow row) {
        boolean hasMultiplier = ChainSelection.isEditMode(model) ? (row.getArticle() == Article.NONE ? false : row.getMultipliers().length > 1) : false;
        return hasMultiplier ? (model.hasBaseLeg() ? row.getArticle() != model.getBaseArticle() : true) : false;
    }

    @Override
    String getCellValue(LegRow row) {
        // A null article shows a blank cell.
        return row.getArticle() == null ? "" : String.valueOf(row.getArticle().getMultiplier());
    }

    @Override
    boolean isSelected(LegRow row, String value) {
        return row.setMultiplier(value);
    }

    @Override
    void computeWidth(FontMetrics fm) {
        // The width is the text of a four-digit sample plus 18 pixels.
        this.m_width = fm.stringWidth("1000") + 16 + 2;
    }

    MultiplierColumn() {
    }
}

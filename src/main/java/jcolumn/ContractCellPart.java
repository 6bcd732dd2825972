package jcolumn;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.UIManager;

import jclient.Article;
import jclient.TableRow;

import jfix.SecType;

import trader.common.ColorScheme;

/**
 * A part of a contract cell: an icon with its tooltip ahead of the row's texts, shown for the rows
 * it applies to. Besides, decorations of contract cells: a row whose contract is not known (its
 * contract id is invalid) gets a warning icon ahead of its text; the icon's width is kept free of
 * text.
 */
public abstract class ContractCellPart {

    private static final int ICON_GAP = 2;
    private static final Dimension MINIMUM_TEXT_SIZE = new Dimension(20, 0);

    /** @param access the cell the part is made for */
    protected ContractCellPart(PopupAccess access) {
    }

    /** The icon of the part. */
    protected abstract ColorScheme icon();

    /** Whether the part shows for the row in the cell. */
    protected abstract boolean isApplicable(RowData row, CellRenderer cell);

    /** The tooltip of the part's icon; null for none. */
    protected abstract String getTooltip(Layout layout, RowData row);

    /** Whether the row carries a label of the user's, which its custom fields show. */
    protected boolean isTagged(RowData row) {
        return row instanceof TableRow && ((TableRow) row).getLabel() != null && ((TableRow) row).getLabel().length() > 0;
    }

    /** Whether a click on the part does something. */
    protected boolean isClickable() {
        return false;
    }

    /** The first text of the cell: the symbol of the row's contract. */
    protected String primaryText(Layout layout, RowData row, CellRenderer cell) {
        Article article = row instanceof TableRow ? ((TableRow) row).getArticle() : null;
        return Article.isEmpty(article) ? "" : article.getSymbol();
    }

    /** The text after the first; the description of the row's contract unless it is the first. */
    protected String secondaryText(String primary, Layout layout, RowData row, CellRenderer cell) {
        Article article = row instanceof TableRow ? ((TableRow) row).getArticle() : null;
        String description = Article.isEmpty(article) ? null : article.getDescription();
        return description == null || description.equals(primary) ? null : description;
    }

    /** Adds the part's icon ahead of the row's texts, for a row it applies to. */
    protected void render(Layout layout, RowData row, CellRenderer cell) {
        if (!isApplicable(row, cell)) {
            return;
        }
        String primary = primaryText(layout, row, cell);
        cell.addText(primary, icon(), getTooltip(layout, row));
        String secondary = secondaryText(primary, layout, row, cell);
        if (secondary != null && secondary.length() > 0) {
            cell.addText(secondary);
        }
    }

    /** Whether the row stands for a contract that is not known. */
    public static boolean hasInvalidDbId(TableRow row) {
        Article article = row.getArticle();
        return article != null && !Article.isUndefined(article) && article.getConid() <= 0;
    }

    /** The security type of the row's contract, or null without one. */
    public static SecType typeColumnOf(TableRow row) {
        Article article = row.getArticle();
        return article == null ? null : article.getContractSecType();
    }

    /** Puts the row's decoration icon on the renderer, or takes it off. */
    public static void decorate(Layout layout, TableRow row, MultiTextRenderer renderer) {
        renderer.setIcon(hasInvalidDbId(row) ? UIManager.getIcon("OptionPane.warningIcon") : null);
    }

    /** The width that the decoration of the row takes ahead of its text. */
    public static int getIconWidth(TableRow row, MultiTextRenderer renderer) {
        Icon icon = renderer == null ? null : renderer.getIcon();
        return icon == null || !hasInvalidDbId(row) ? 0 : icon.getIconWidth() + ICON_GAP;
    }

    public static int columnIndexFor(TableRow row, MultiTextRenderer renderer) {
        return getIconWidth(row, renderer);
    }

    /** The smallest size of a cell's text part. */
    public static Dimension minimumTextSize() {
        return MINIMUM_TEXT_SIZE;
    }
}

package jcolumn;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.UIManager;

import jclient.Article;
import jclient.TableRow;

import jfix.SecType;

/**
 * Decorations of contract cells. A row whose contract is not known (its contract id is invalid)
 * gets a warning icon ahead of its text; the icon's width is kept free of text.
 */
public final class BasePopup {

    private static final int ICON_GAP = 2;
    private static final Dimension MINIMUM_TEXT_SIZE = new Dimension(20, 0);

    private BasePopup() {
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

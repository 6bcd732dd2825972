package jcolumn;

import jclient.Article;
import jclient.TableRow;

import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.StyledText;

/**
 * The styled texts of a contract's description, each field in its own style.
 */
public class ColorPalette implements TextMode {

    private final Article article;

    public ColorPalette(Article article) {
        this.article = article;
    }

    public ColorPalette(TableRow row) {
        this(row.getArticle());
    }

    @Override
    public StyledText[] toStyledText() {
        return Article.isEmpty(article) ? new StyledText[0] : StyleDecoratedRenderer.getContractDesc(article);
    }
}

package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;
import jclient.ContractFieldTag;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

/**
 * The fields of an article's contract as styled text, in the order the article lists them; its
 * symbol when none has a text.
 */
public class ArticleStyleBuilder {

    private final Article article;

    public ArticleStyleBuilder(Article article) {
        this.article = article;
    }

    public StyledText[] build() {
        List<StyledText> styles = new ArrayList<StyledText>();
        for (ContractFieldTag tag : article.getFieldTags()) {
            StyledText text = tag.styleDecoratedValue(article);
            if (text != null && text.getText() != null && text.getText().length() > 0) {
                styles.add(text);
            }
        }
        if (styles.isEmpty()) {
            styles.add(new StyledText(article.getSymbol() == null ? "" : article.getSymbol(), DecorationStyle.NORMAL));
        }
        return styles.toArray(new StyledText[styles.size()]);
    }
}

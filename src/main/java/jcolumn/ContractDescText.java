package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;
import jclient.ContractFieldTag;
import jclient.TableRow;

import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.StyledText;

/**
 * The styled texts of a contract's description, each field in its own style.
 */
public class ContractDescText implements TextMode {

    private final Article article;

    public ContractDescText(Article article) {
        this.article = article;
    }

    public ContractDescText(TableRow row) {
        this(row.getArticle());
    }

    @Override
    public StyledText[] toStyledText() {
        if (Article.isEmpty(article)) {
            return new StyledText[0];
        }
        if (article.getFieldTags().isEmpty() && article.getSecType() != null) {
            // An article that names no fields of its own shows those of its contract type.
            List<StyledText> texts = new ArrayList<>();
            for (ContractFieldTag tag : article.getSecType().getFieldTags()) {
                StyledText text = tag.styleDecoratedValue(article);
                if (!text.getText().isEmpty()) {
                    texts.add(text);
                }
            }
            return texts.toArray(new StyledText[0]);
        }
        return StyleDecoratedRenderer.getContractDesc(article);
    }
}

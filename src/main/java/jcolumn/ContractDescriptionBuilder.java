package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.Article;
import jclient.TableRow;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.StyledText;

/**
 * The styled description of a position's contract in a table that shows the positions of one
 * underlying: the contract's fields, each in its own style. A contract other than the underlying
 * leaves out the field that only repeats the underlying's symbol.
 */
public class ContractDescriptionBuilder {

    private final Article underlying;
    private final Article contract;

    public ContractDescriptionBuilder(Article underlying, Article contract, TableRow row) {
        this.underlying = underlying;
        this.contract = Article.isEmpty(contract) && row != null ? row.getArticle() : contract;
    }

    public StyledText[] build() {
        if (Article.isEmpty(contract)) {
            return new StyledText[0];
        }
        StyledText[] fields = StyleDecoratedRenderer.getContractDesc(contract);
        if (fields.length == 0) {
            // a contract without styled fields is shown by its description, else its symbol
            return new StyledText[] {new StyledText(contract.toDisplayText(), DecorationStyle.NORMAL)};
        }
        if (Article.isNullOrEmpty(underlying) || contract.getConid() == underlying.getConid() || fields.length < 2) {
            return fields;
        }
        List<StyledText> shown = new ArrayList<>(fields.length);
        for (StyledText field : fields) {
            if (!field.getText().trim().equals(underlying.getSymbol())) {
                shown.add(field);
            }
        }
        return shown.toArray(new StyledText[0]);
    }
}

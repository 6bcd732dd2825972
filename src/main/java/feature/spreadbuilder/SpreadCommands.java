package feature.spreadbuilder;

import jclient.Article;

import jfix.Side;

import pelbetec.selection.SelectionEvent;

import trader.option.combo.ChainSelection;
import trader.option.combo.LegRow;

/**
 * The stock command of a spread builder: adds a leg on the underlying of its first leg, bought
 * in the number of shares one option contract of that leg stands for.
 */
public class SpreadCommands {

    private final SpreadBuilder builder;

    SpreadCommands(SpreadBuilder builder) {
        this.builder = builder;
    }

    public void execute() {
        ChainSelection selection = builder.getSelection();
        if (selection.getRowCount() == 0) {
            return;
        }
        Article option = ((LegRow) selection.getValueAt(0, 0)).getArticle();
        Article underlying = option.getUnderlying();
        if (Article.isEmpty(underlying) || underlying == option) {
            return;
        }
        builder.addLeg(underlying, Side.BUY, Math.max(1, option.getMultiplier()), SelectionEvent.NONE);
    }
}

/*
 * Holds an article and a frozen flag, each readable through a getter but not settable here.
 */
package feature.combo.calctop;

import jclient.Article;

public class CalcTop {
    private Article article;
    private boolean frozen;

    public Article getArticle() {
        return article;
    }

    public boolean isFrozen() {
        return frozen;
    }
}

package trader.option.logic;

import jclient.Article;

/**
 * Which contracts the option tools take: options (and, where allowed, their underlyings), once
 * their details are known.
 */
public final class OptionEligibility {

    private OptionEligibility() {
    }

    /**
     * Whether the option tools take the contract.
     *
     * @param underlying the underlying the tool is fixed to; null for any
     * @param allowUnderlying whether the underlying itself is taken, as well as its options
     */
    public static boolean isEligible(Article article, Article underlying, boolean allowUnderlying) {
        if (Article.isEmpty(article)) {
            return false;
        }
        if (underlying != null && article.getUnderlyingConid() != underlying.getContractId()
                && article.getContractId() != underlying.getContractId()) {
            return false;
        }
        return article.isOption() || (allowUnderlying && !article.isCombo());
    }

    /** Whether the contract's details (its strike, expiry and underlying) are known. */
    public static boolean hasDetails(Article article) {
        return !article.isOption() || article.getUnderlyingConid() != 0;
    }
}

/*
 * Lists the ways strikes are chosen; each constant's toString gives its display title, from a
 * localized string or a chain tag title.
 */
package feature.volatilitylab.base;

import ji18n.Language;

import trader.common.tag.ChainTags;

/**
 * 执行价格选择模式
 */
public enum StrikeType {
    THREE_SIGMA(Language.get("Three_Sigma")),
    ALL(ChainTags.ALL.getTitle()) ,
    RANGE(ChainTags.RANGE.getTitle());

    private final String m_title;
    private StrikeType(String title) {
        m_title = title;
    }
    
    @Override
    public String toString() {
        return m_title;
    }
    
}

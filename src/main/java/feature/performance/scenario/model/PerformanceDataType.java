/*
 * Names the five series of a performance scenario and ties each one to the chain tag whose text
 * serves as its display label.
 */
package feature.performance.scenario.model;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;

/**
 * Each data type is labelled by its tag
 */
public enum PerformanceDataType {

    Underlying( ChainTags.UNDERLYING),
    PnL( ChainTags.PNL),
    Delta( ChainTags.DELTA),
    Gamma( ChainTags.GAMMA),
    Theta( ChainTags.THETA);

    private ChainTag m_tag;

    public String label(){
        // The tag text is looked up on every call, not cached.
        return m_tag.getText();
    }

    PerformanceDataType( ChainTag m_tag){
        this.m_tag = m_tag;
    }
}

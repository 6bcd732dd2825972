/*
 * Chart x-axis choices, strike or moneyness, each displayed as the text of its chain tag.
 */
package feature.volatilitylab.skew;

import jxmlable.DontObfuscate;

public enum ChartType implements DontObfuscate {
  STRIKE(trader.common.tag.ChainTags.STRIKE),
  MONEYNESS(trader.common.tag.ChainTags.MONEYNESS);
  private final trader.common.tag.ChainTag m_tag;

  private ChartType(trader.common.tag.ChainTag m_tag) {
    this.m_tag = m_tag;
  }

  @Override public String toString() {
    return m_tag.getText();
  }
}

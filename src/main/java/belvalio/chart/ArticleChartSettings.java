package belvalio.chart;

import java.util.Collections;

import jclient.Article;

/**
 * The chart settings of one contract: the contract is their only value.
 */
public class ArticleChartSettings extends ChartSettings {

    public ArticleChartSettings(Article article) {
        super(Collections.<SettingKey, Object>singletonMap(SettingKey.CONTRACT, article));
    }
}

package feature.lh;

import java.util.HashMap;
import java.util.Map;
import jclient.Article;

public class LiquidHours {
    private final Map<Object, LiquidHours> hoursValues = new HashMap<>();

    public LiquidHours getHours(Article article) {
        return hoursValues.get(article);
    }
}

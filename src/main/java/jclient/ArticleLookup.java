package jclient;

import java.util.ArrayList;
import java.util.List;

public class ArticleLookup {
    private final List<Object[]> requestArticleRequests = new ArrayList<>();
    private final List<Object[]> requestNamedArticleRequests = new ArrayList<>();

    public void requestArticle(Object value, Object value2, Object mainBridgeAttacher) {
        requestArticleRequests.add(new Object[] { value, value2, mainBridgeAttacher });
    }

    public void requestNamedArticle(Object value, Object value2, Object value3, Object secondaryBridgeAttacher) {
        requestNamedArticleRequests.add(new Object[] { value, value2, value3, secondaryBridgeAttacher });
    }
}

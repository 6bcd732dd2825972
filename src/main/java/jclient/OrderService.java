package jclient;

import java.util.ArrayList;
import java.util.List;

public class OrderService {
    private final List<Object[]> requestPreviewRequests = new ArrayList<>();

    public void requestPreview(Object orderKey, Object orderCreator, Object spreadPreviewCallback) {
        requestPreviewRequests.add(new Object[] { orderKey, orderCreator, spreadPreviewCallback });
    }
}

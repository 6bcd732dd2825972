package jclient;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JPopupMenu;

public class PopupHandler {
    private final List<Object[]> showPopupRequests = new ArrayList<>();

    public void showPopup(JPopupMenu jPopupMenu, Object paramd) {
        showPopupRequests.add(new Object[] { jPopupMenu, paramd });
    }
}

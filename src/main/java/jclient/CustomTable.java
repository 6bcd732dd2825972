package jclient;

import feature.font.FontType;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JTable;
import jclient.popup.PopupAdapter;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionSource;

public class CustomTable extends JTable {
    /** The page model the table shows, as handed to the constructor. */
    public final PageModel model;
    private final List<Object> columnMouseListeners = new CopyOnWriteArrayList<>();
    private boolean disposed;
    private Context context;
    private final Map<Object, Selection[]> selectionsValues = new HashMap<>();
    private final List<Object> goPinkRequests = new ArrayList<>();
    private Page page;
    private int refreshPageCount;
    private final Map<Object, Rectangle> rowRectValues = new HashMap<>();
    private final List<Object> updateRowsRequests = new ArrayList<>();

    public CustomTable(PageModel model) {
        super(model);
        this.model = model;
    }

    public void addColumnMouseListener(Object columnMouseListener) {
        if (!columnMouseListeners.contains(columnMouseListener)) {
            columnMouseListeners.add(columnMouseListener);
        }
    }

    protected PopupAdapter createPopupAdapter() {
        return null;
    }

    public void destroy() {
        disposed = true;
    }

    public Context getContext() {
        if (context == null) {
            context = new Context();
        }
        return context;
    }

    public FontType getFontType() {
        return null;
    }

    public Selection[] getSelections(SelectionSource selectionSource) {
        return selectionsValues.get(selectionSource);
    }

    public void goPink(boolean enabled) {
        goPinkRequests.add(enabled);
    }

    public HotkeyMgr hotkeyMgr() {
        return null;
    }

    protected void onPopupTrigger(MouseEvent event) {
    }

    public Page page() {
        if (page == null) {
            page = new Page();
        }
        return page;
    }

    public void refreshPage() {
        refreshPageCount++;
    }

    public void removeColumnMouseListener(Object columnMouseListener) {
        columnMouseListeners.remove(columnMouseListener);
    }

    public Rectangle rowRect(int selectedRow) {
        return rowRectValues.get(selectedRow);
    }

    public boolean scrollToSelectionAfterSorting() {
        return false;
    }

    public boolean supportHeaderColumnConfig() {
        return false;
    }

    public void updateRows(List values) {
        updateRowsRequests.add(values);
    }

    /** Redraws the table after a change of its selection. */
    public static void _access$000(CustomTable table) {
        table.repaint();
    }
}

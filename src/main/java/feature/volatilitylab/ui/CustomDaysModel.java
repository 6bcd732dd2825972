/*
 * Acts as both the list model and the checkbox renderer for CustomDate values backed by a
 * CustomDaysContent. The dates shown are the content's selected dates plus DEFAULT_NEAR and
 * DEFAULT_FAR, sorted. Checking or unchecking writes straight into the content's selected list.
 * Listeners hear of changes only when fireContentsChanged is called. Each date's colour starts
 * from the subclass's getBaseColor and darkens by the date's rank within the sorted selection.
 */
package feature.volatilitylab.ui;

import feature.volatilitylab.base.ArCustomDay;
import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.CustomDaysContent;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JCheckBox;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import trader.common.ColorScheme;

public abstract class CustomDaysModel
implements ItemListModel<CustomDate>,
ItemRenderer<CustomDate, CustomDaysModel> {
    private final CustomDaysContent content;
    /**
     * Copy-on-write set, so a listener added or removed while fireContentsChanged is iterating
     * does not disturb the loop, and a listener registered twice is held once.
     */
    private final CopyOnWriteArraySet<ListDataListener> listeners = new CopyOnWriteArraySet<>();

    public CustomDaysContent getContent() {
        return this.content;
    }

    public abstract Color getBaseColor();

    @Override
    public boolean isSelectable(CustomDate customDate) {
        return true;
    }

    public CustomDaysModel(CustomDaysContent customDaysContent) {
        this.content = customDaysContent;
    }

    @Override
    public String getTitle() {
        return "Days:";
    }

    @Override
    public List<CustomDate> getItems() {
        List<CustomDate> list;
        // Works on a copy, so adding the two default dates never changes the content's own
        // selected list.
        ArrayList<CustomDate> arrayList = new ArrayList<CustomDate>(this.content.getSelectedItems());
        if (!arrayList.contains(CustomDate.DEFAULT_NEAR)) {
            arrayList.add(CustomDate.DEFAULT_NEAR);
        }
        if (!(list = arrayList).contains(CustomDate.DEFAULT_FAR)) {
            arrayList.add(CustomDate.DEFAULT_FAR);
        }
        Collections.sort(arrayList);
        list = arrayList;
        return list;
    }

    @Override
    public List<CustomDate> getSelection() {
        return this.content.getSelectedItems();
    }

    @Override
    public void setSelected(CustomDate customDate, boolean bl) {
        if (Flags.mode != 0) return;
        if (!bl) {
            this.content.getSelectedItems().remove(customDate);
            if (Flags.mode == 0) return;
        }
        this.content.getSelectedItems().add(customDate);
    }

    public void setSelectedDates(List<CustomDate> list) {
        this.content.setSelectedItems(list);
    }

    @Override
    public int getState(CustomDate customDate) {
        int n = Flags.mode;
        boolean bl = this.content.getSelectedItems().contains(customDate);
        if (n == 0) {
            if (bl) return 1;
            bl = CustomDate.DEFAULT_NEAR.matches(customDate);
        }
        if (n != 0) return bl ? 1 : 0;
        if (bl) return 1;
        if (!CustomDate.DEFAULT_FAR.matches(customDate)) return 0;
        return 1;
    }

    @Override
    public int getStateCount() {
        return 2;
    }

    @Override
    public List<CustomDate> sortItems(List<CustomDate> list) {
        Collections.sort(list);
        return list;
    }

    public void fireContentsChanged() {
        int n = Flags.mode;
        // The 0..0 index range carries no position, so the event only signals that something
        // changed.
        ListDataEvent listDataEvent = new ListDataEvent(this, 0, 0, 0);
        for (ListDataListener listener : this.listeners) {
            listener.contentsChanged(listDataEvent);
            if (n != 0) break;
        }
    }

    @Override
    public void addListDataListener(ListDataListener listDataListener) {
        this.listeners.add(listDataListener);
    }

    @Override
    public void removeListDataListener(ListDataListener listDataListener) {
        this.listeners.remove(listDataListener);
    }

    public ArCustomDay getCustomDay() {
        return this.content.getCustom();
    }

    public void setDatesContent(List<CustomDate> list) {
        this.content.setCustom(list);
    }

    @Override
    public Color getColor(CustomDate customDate) {
        return this.getColorFor(this.getSelection(), customDate);
    }

    /**
     * Returns black when the base colour is null or Color.BLACK, or when the date is null. Returns
     * white when the date is not in the list. Otherwise it scales the base colour's HSB brightness
     * by max(0.1, 1 - 0.25 * rank), where rank is the date's index in the sorted list. Rank 0
     * keeps full brightness and rank 2 keeps half; from rank 4 on, the factor of 0 is clamped to
     * 0.1.
     */
    public Color getColorFor(List<CustomDate> list, CustomDate customDate) {
        int n = Flags.mode;
        Color color = this.getBaseColor();
        if (n != 0) return color;
        // The comparison with Color.BLACK is by identity, so a separately built black Color takes
        // the ranked path.
        if (color == null || color == Color.BLACK || customDate == null) {
            return Color.BLACK;
        }
        CustomDate[] customDateArray = list.toArray(new CustomDate[0]);
        // binarySearch needs sorted input; sorting an array copy leaves the caller's list in its
        // own order.
        Arrays.sort(customDateArray);
        int n2 = Arrays.binarySearch(customDateArray, customDate);
        if (n2 < 0) {
            return Color.WHITE;
        }
        float[] fArray = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        float f = Math.max(0.1f, 1.0f - (float)n2 * 0.25f);
        fArray[2] = fArray[2] * f;
        return Color.getHSBColor(fArray[0], fArray[1], fArray[2]);
    }

    @Override
    public void decorate(CustomDaysModel customDaysModel, JCheckBox jCheckBox, CustomDate customDate, IItemDecorator.Location iItemDecorator$Location, boolean bl) {
        // Only the panel location shows the date text. When bl is true, the text and the tick take
        // the date's colour; otherwise the text is grey and the tick dark grey.
        jCheckBox.setText(iItemDecorator$Location == IItemDecorator.Location.Panel ? customDate.toString() : "");
        jCheckBox.setIcon(new TintedIcon(ColorScheme.CHECKBOX.getIcon(), Color.BLACK));
        Color color = customDaysModel.getColor(customDate);
        jCheckBox.setForeground(bl ? color : new Color(80, 80, 80));
        jCheckBox.setSelectedIcon(new TintedIcon(ColorScheme.CHECKBOX_SELECTED.getIcon(), bl ? color : Color.DARK_GRAY));
    }
}

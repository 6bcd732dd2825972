/*
 * Drives the "monitor" choice for an order and ties it to the order's outside-RTH attribute.
 * setOrder caches whether that attribute is enabled for the order. The choice is enabled only for
 * a non-null order in state P whose cached flag is false. It shows as selected only when that flag
 * is false and the order's options say it is monitored.
 */
package veldaren;

import feature.selector.Selectable;

import jattrib.attribs.OutsideRth;

import jclient.Order;

import jfix.FixOrderState;

import trader.common.tag.ChainTags;

public class OutsideRthSetting implements ActivityMonitorController {
    
    public OutsideRthSetting() {
        super();
    }

    ///////////////////////////////////////////////////////////////  
    // ACTIVITY MONITOR CONTROLLER
    ///////////////////////////////////////////////////////////////
    
    protected Order getOrder() {
        return order;
    }
    
    public void setOrder(Order o) {
        order = o;
        // Cached once: later changes to the order's attribute are not seen until setOrder is
        // called again. A null order gives false.
        outsideRth = order != null && OutsideRth.ATTRIBUTE.isEnabledFor(order);
    }

    @Override
    public boolean isEnabled() {
        if (order == null || order.getState() != FixOrderState.P) return false;
        return !outsideRth;
    }
    
    @Override
    public String getLabel() {
        return ChainTags.OUTSIDE_RTH_MONITOR.getText();
    }

    @Override
    public boolean isSelected() {
        if (order == null) return false;
        if (!outsideRth) {
            return order.getOptions().isMonitored();
        }
        return false;
    }

    @Override
    public void setSelected(boolean set) {
        if (order == null) return;
        // Ignored while disabled, so a null order, an order not in state P, or an outside-RTH
        // order is never changed here.
        if (!isEnabled()) {
            return;
        }
        order.getOptions().setMonitored(set);
        if (!set) return;
        // Turning monitoring on clears the outside-RTH attribute when it is set; turning it off
        // leaves the attribute alone.
        if (OutsideRth.ATTRIBUTE.isSetFor(order)) {
            order.setAttribute(OutsideRth.class, false);
        }
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public Selectable getSelector() {
        return null;
    }
    
    private Order order;
    private boolean outsideRth;
    
}

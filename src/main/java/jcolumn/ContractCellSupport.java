package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jclient.ContractCell;

import jcolumn.sort.SortDirection;

/**
 * A column whose cells show contracts: it orders them, styles their components and says which
 * values and mouse events it takes.
 */
public interface ContractCellSupport {

    int compareContracts(ContractCell a, ContractCell b, SortDirection direction);

    void applyTo(ContractCell cell, Component component);

    boolean acceptsValue(Object value);

    boolean acceptsEvent(Object value, MouseEvent e);
}

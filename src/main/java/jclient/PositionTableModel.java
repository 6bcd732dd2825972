package jclient;

public class PositionTableModel {
}

package jtable.row;

public class RowContainer {
}

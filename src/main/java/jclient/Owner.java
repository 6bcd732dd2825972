package jclient;

public interface Owner {
    TableRow findRow(Object rowKey);
    Listener getListener();
}

package jclient;

public class TablePage {
}

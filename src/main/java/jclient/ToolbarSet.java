package jclient;

public class ToolbarSet {
}

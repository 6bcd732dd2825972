package jclient.page;

public class PageSettings {
}

package jclient;

public class PageKeys {
    private PageKey current;

    public PageKey current() {
        if (current == null) {
            current = new PageKey();
        }
        return current;
    }
}

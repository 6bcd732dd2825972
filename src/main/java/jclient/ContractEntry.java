package jclient;

public class ContractEntry {
    private Feed feed;
    private int refreshCount;
    private boolean feedFlag;

    public Feed getFeed() {
        return feed;
    }

    public void refresh() {
        refreshCount++;
    }

    public void setFeed(Feed feed, boolean flag) {
        this.feed = feed;
        this.feedFlag = flag;
    }
}

// Stand-in for the RSS converter library's feed: the items of an RSS 2.0 document, in order.
package me.toptas.rssconverter;

import java.util.List;

public class RssFeed {

    private final List<RssItem> items;

    RssFeed(List<RssItem> items) {
        this.items = items;
    }

    public List<RssItem> getItems() {
        return items;
    }
}

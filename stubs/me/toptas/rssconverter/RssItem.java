// Stand-in for the RSS converter library's item: the <title>, <link> and <description> of one
// <item>, each null when the element is missing.
package me.toptas.rssconverter;

public class RssItem {

    String title;
    String link;
    String description;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }
}

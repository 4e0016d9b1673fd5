// Stand-in for the RSS converter library: a Retrofit converter factory that parses an RSS 2.0
// response body into an RssFeed with an XML pull parser.
package me.toptas.rssconverter;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RssConverterFactory extends Converter.Factory {

    public static RssConverterFactory create() {
        return new RssConverterFactory();
    }

    private RssConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        if (type != RssFeed.class) {
            return null;
        }
        return new Converter<ResponseBody, RssFeed>() {
            @Override
            public RssFeed convert(ResponseBody value) throws IOException {
                try {
                    return parse(value);
                } catch (XmlPullParserException e) {
                    throw new IOException(e);
                } finally {
                    value.close();
                }
            }
        };
    }

    private static RssFeed parse(ResponseBody body) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // Without namespaces, prefixed elements such as <media:title> keep their prefix in the
        // name and so are not taken for <title>.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(body.charStream());

        List<RssItem> items = new ArrayList<>();
        RssItem item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                // Only title, link and description are read here; the library's RssItem also
                // carries an image and a publish date, which this stub never fills, so their
                // getters do not exist here.
                if (name.equals("item")) {
                    item = new RssItem();
                } else if (item != null && name.equals("title")) {
                    item.title = parser.nextText();
                } else if (item != null && name.equals("link")) {
                    item.link = parser.nextText();
                } else if (item != null && name.equals("description")) {
                    item.description = parser.nextText();
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
                items.add(item);
                item = null;
            }
        }
        return new RssFeed(items);
    }
}

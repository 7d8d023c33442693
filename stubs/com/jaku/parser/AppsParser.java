// Stand-in for the Jaku Roku ECP client (com.jaku.*): parses the <apps> XML of /query/apps.
package com.jaku.parser;

import com.jaku.core.JakuParser;
import com.jaku.model.Channel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AppsParser implements JakuParser {
    @Override
    public List<Channel> parse(String body) throws Exception {
        NodeList apps = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName("app");
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < apps.getLength(); i++) {
            Element app = (Element) apps.item(i);
            channels.add(new Channel(app.getAttribute("id"), app.getTextContent().trim(),
                    app.getAttribute("type"), app.getAttribute("version"), ""));
        }
        return channels;
    }
}

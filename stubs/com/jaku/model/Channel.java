// Stand-in for the Jaku Roku ECP client (com.jaku.*): one installed channel of /query/apps.
package com.jaku.model;

public class Channel {
    private String id;
    private String title;
    private String type;
    private String version;
    private String imageUrl;

    public Channel(String id, String title, String type, String version, String imageUrl) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.version = version;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

// Stand-in for the Jaku Roku ECP client (jaku.*): a Roku known by its host URL.
package jaku.model;

public class Device {
    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}

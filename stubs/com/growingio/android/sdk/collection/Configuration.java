// Stand-in for GrowingIO's com.growingio.android.sdk.collection.Configuration.
package com.growingio.android.sdk.collection;

public class Configuration {
    boolean trackAllFragments;
    String channel;

    public Configuration trackAllFragments() {
        // This only sets a flag; the SDK also tracks fragments as pages.
        trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}

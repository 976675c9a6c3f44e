// Stand-in for Hyphenate's com.hyphenate.chat.EMImageMessageBody: the image stays a local file path,
// as all accounts live in this process.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;
    private final boolean sendOriginalImage;

    EMImageMessageBody(String localUrl, boolean sendOriginalImage) {
        this.localUrl = localUrl;
        this.sendOriginalImage = sendOriginalImage;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return new File(localUrl).getName();
    }

    @Override
    public String toString() {
        return "image:" + getFileName();
    }
}

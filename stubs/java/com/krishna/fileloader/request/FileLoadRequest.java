// Stand-in for the FileLoader library's FileLoadRequest: identifies the load (its URL).
package com.krishna.fileloader.request;

public class FileLoadRequest {
    public final String url;

    public FileLoadRequest(String url) {
        this.url = url;
    }
}

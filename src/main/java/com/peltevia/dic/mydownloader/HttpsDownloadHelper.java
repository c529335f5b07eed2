package com.peltevia.dic.mydownloader;

import com.peltevia.dic.exception.My404Exception;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens a download. A 404 answer means the file is not on the server (My404Exception); any other
 * failure is an IOException.
 */
public class HttpsDownloadHelper {

    public static InputStream getStream(String downloadUrl) throws IOException, My404Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            connection.disconnect();
            throw new My404Exception();
        }
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + downloadUrl);
        }
        return connection.getInputStream();
    }
}

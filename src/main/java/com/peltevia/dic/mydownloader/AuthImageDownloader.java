package com.peltevia.dic.mydownloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.peltevia.dic.exception.My404Exception;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The image loader's downloader: network pictures are fetched through HttpsDownloadHelper; local
 * files and other schemes are read as BaseImageDownloader reads them.
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        try {
            return HttpsDownloadHelper.getStream(imageUri);
        } catch (My404Exception e) {
            throw new FileNotFoundException(imageUri);
        }
    }
}

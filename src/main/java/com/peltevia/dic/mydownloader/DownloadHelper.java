package com.peltevia.dic.mydownloader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadHelper {

    //保存二进制数据为文件,
    public static void saveAsFile(InputStream inputStream, String saveFilePath) throws IOException {
        // Any existing file at the path is deleted before writing.
        File toFile = new File(saveFilePath);
        if (toFile.exists())
            toFile.delete();
        DownloadHelper.readData(inputStream, new FileOutputStream(saveFilePath));

    }

    /**
     * Copies in 16 KB chunks until end of stream, then flushes and closes both streams, also when
     * the copy fails, so callers must not use either stream afterwards.
     */
    public static void readData(InputStream source, OutputStream target) throws IOException {
        source = new BufferedInputStream(source, 16 * 1024);
        target = new BufferedOutputStream(target, 16 * 1024);
        byte[] buff = new byte[16 * 1024];

        try {
            int numread = 0;
            while ((numread = source.read(buff, 0, buff.length)) > 0) {
                target.write(buff, 0, numread);
            }
            target.flush();
        } finally {
            source.close();
            target.close();
        }
    }

}

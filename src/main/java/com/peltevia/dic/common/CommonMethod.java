/*
 * Static helpers for an Android dictionary app: dp and px conversion, reading raw resources and
 * text files, image loader options, screen orientation, and file size and deletion. The main path
 * downloads word data: getInitWordData posts to the server and, when the reply's last_date is new
 * or a refresh is forced, passes the Base64 zip text to handleWordZipFile. That method decodes it
 * to a file with decoderBase64File, extracts it with unzipFile (which checks every entry with
 * isInsideDir), reads the extracted file with readTxtFile and replaces the words in the database.
 * The caller learns the outcome only from a Handler message with what 0 and arg1 set.
 */
package com.peltevia.dic.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltevia.dic.R;
import com.peltevia.dic.bean.JsonResultBean;
import com.peltevia.dic.bean.WordBean;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.file.FileConstants;
import com.peltevia.dic.net.OkHttpClientManager;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @description  常用方法
 */
public class CommonMethod {


    /**
     * 根据手机的分辨率从 dp的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // density is the pixels-per-dp factor. Adding 0.5 before the int cast rounds to nearest: 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5, where plain truncation would give 4.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding: 5 px at density 1.5 is 3.33, plus 0.5 is 3.83,
        // so 3.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 读取raw资源文件
     */
    public static String getString(Context context, int id) {
        Resources resources = context.getResources();
        InputStream is = null;
        InputStreamReader reader = null;
        // An unknown id makes openRawResource throw Resources.NotFoundException, which is not
        // caught here and reaches the caller.
        try {
            is = resources.openRawResource(id);
            reader = new InputStreamReader(is, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        BufferedReader br = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        try {
            // readLine drops line terminators and nothing is put back, so "a\nb" comes back as
            // "ab".
            while ((str = br.readLine()) != null) {
                buffer.append(str);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * 获取服务器端文件  获取当前接口上字典单词数据
     */
    public static void getInitWordData(final Context context, final Handler handler, final boolean isForceRefresh) {

        String url = "https://dict.app.example/api/api-words";
        // Any failure or no-update case reports arg1 0, and the success path reports arg1 1.
        OkHttpClientManager.getInstance(context).enqueuePost(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = handler.obtainMessage(0);
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A null body or malformed JSON throws here and lands in the catch below,
                    // which reports arg1 0.
                    JsonResultBean jsonResultBean = JSONObject.parseObject(response.body().string(), JsonResultBean.class);
                    if (jsonResultBean.getCode() == 0) {
                        // The data field holds a JSON string of its own, so it is parsed a second
                        // time to reach last_date and data.
                        JSONObject jsonObject = JSON.parseObject(jsonResultBean.getData());
                        // A reply without last_date makes the equals call below throw, which ends
                        // in the catch and reports arg1 0.
                        String last_date = jsonObject.getString("last_date");
                        //非强制刷新时，判断上一次更新时间和这次更新时间是否相同，相同则不进行数据更新
                        if (!isForceRefresh && last_date.equals(SharedPreferencesHelper.getLastDate(context))) {
                            // An unchanged date sends the same arg1 0 as a failure, so the handler
                            // cannot tell the two apart.
                            Message msg = handler.obtainMessage(0);
                            msg.arg1 = 0;
                            handler.sendMessage(msg);
                            return;
                        }
                        String word_data_zip = jsonObject.getString("data");

                        // getExternalFilesDir returns null when shared storage is unavailable. The
                        // NullPointerException that follows ends in the catch below.
                        String path = context.getExternalFilesDir(null).getAbsolutePath() + FileConstants.WORDS_DIR + FileConstants.DOWNLOAD_ZIP_PATH;
                        //处理zip文件
                        handleWordZipFile(context, word_data_zip, path);
                        // A failed import throws out of handleWordZipFile, so the new date is
                        // stored only after the words are in and the next start tries again.
                        SharedPreferencesHelper.setLastDate(context, last_date);
                    }
                    Message msg = handler.obtainMessage(0);
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // Any exception, including a rethrown import failure from handleWordZipFile,
                    // skips setLastDate, so the next non-forced call downloads again.
                    Message msg = handler.obtainMessage(0);
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * 处理服务器端获取的文件 (应用语言)
     *
     * @param context
     * @param word_data_zip
     * @param path 保存zip文件地址
     * @return 读到文件时返回文件内容字符串，否则返回null
     */
    public static String handleZipFileLan(Context context, String word_data_zip, String path) {
        // Any zip left by an earlier run is removed before the new data is decoded to the same
        // path.
        File zipFile = new File(path);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        String result_content = null;

        // Unlike handleWordZipFile, every error is swallowed here, so a failed decode, unzip or
        // read shows up only as a null result.
        try {
            // 将zip数据解码保存到一个文件中
            decoderBase64File(word_data_zip, path);
            // 解压这个文件，解压到语言文件夹中
            unzipFile(path, context.getExternalFilesDir(null).getAbsolutePath() + FileConstants.LAN_DIR);
            // 读取upzip出的文件
            result_content = readTxtFile(context.getExternalFilesDir(null).getAbsolutePath() + FileConstants.LAN_DIR + FileConstants.UNZIP_FILENAME);
            //删除源文件
            if (zipFile.exists()) {
                zipFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when any step threw or the extracted file is missing, because readTxtFile returns
        // null for a missing file.
        return result_content;

    }


    /**
     * 处理服务器端获取的文件  (单词)
     *
     * @param context
     * @param word_data_zip 数据
     * @param path          保存zip文件地址
     * @throws Exception when the data cannot be decoded, unzipped, read or stored
     */
    public static void handleWordZipFile(Context context, String word_data_zip, String path) throws Exception {
        File zipFile = new File(path);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        // The order matters: decode, extract into the words folder, read the fixed file name, then
        // parse. The database is cleared only after a list was parsed, so a bad download leaves
        // the stored words as they were.
        try {
            // 将zip数据解码保存到一个文件中
            decoderBase64File(word_data_zip, path);
            // 解压这个文件，解压到单词文件夹中
            unzipFile(path, context.getExternalFilesDir(null).getAbsolutePath() + FileConstants.WORDS_DIR);
            // 读取upzip出的文件
            String json_content = readTxtFile(context.getExternalFilesDir(null).getAbsolutePath() + FileConstants.WORDS_DIR + FileConstants.UNZIP_FILENAME);
            //转换成json数组
            List<WordBean> arrayList_WordBean = JSON.parseArray(json_content, WordBean.class);
            // Without a word list the stored words are kept.
            if (arrayList_WordBean == null) {
                throw new IOException("No word data in " + path);
            }
            //删除数据库中的单词数据 再 插入新的单词数据
            DBManager.getInstance(context).deleteAllWords();
            DBManager.getInstance(context).insertWordsBeanList(arrayList_WordBean);
        } catch (Exception e) {
            // The exception is logged and then rethrown unchanged, so getInitWordData's catch
            // decides what the handler is told.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 将一个Base64编码的ZIP输入流文件解码，并保存到description文件中
     *
     * @param base64String Base64编码的ZIP输入流串
     * @param description  要保存的文件路径（zip文件）
     */
    public static void decoderBase64File(String base64String, String description)
            throws Exception {
        // Base64.DEFAULT tolerates line breaks in the input. Malformed input makes decode throw
        // IllegalArgumentException, which propagates to the caller.
        byte[] buffer = Base64.decode(base64String, Base64.DEFAULT);
        // An existing file at description is truncated and overwritten, and try-with-resources
        // closes the stream even if write fails.
        try (FileOutputStream out = new FileOutputStream(description)) {
            out.write(buffer);
        }
    }


    /**
     * 获取手机中是否已经下载了该文件
     *
     * @param context
     * @param file_id  文件数据ID
     * @param filename 文件文件名称
     * @return
     */
    public static File getAlreadyDownloadFile(Context context, long file_id, String filename) {
        // Only builds the path and does not create anything, so the caller must check exists().
        // For example, file_id 42 and "a.pdf" give the external files dir + ALL_DATA_FOLDER +
        // "/42/a.pdf".
        return new File(context.getExternalFilesDir(null).getAbsolutePath() + FileConstants.ALL_DATA_FOLDER + "/" + file_id + "/" + filename);
    }


    /**
     * 将Bitmap存储在SD卡中
     */
    public static void saveBitMap(String path, String filename, Bitmap bitmap) {
        //创建文件夹
        File dirs = new File(path);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        File file = new File(dirs.getAbsolutePath() + "/" + filename);
        // A file already saved under this name is kept, and the bitmap is not written again.
        if (file.exists()) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解压一个zip文件如果有文件夹，能递归的解压
     *
     * @param zipFile zip文件的全路径名
     * @param descDir  文件解压到的路径
     */
    public static void unzipFile(String zipFile, String descDir)
            throws IOException {
        File pathFile = null;
        // The ZipFile is closed explicitly before each throw below and after the loop.
        ZipFile zip = new ZipFile(zipFile);

        for (Enumeration<?> entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();

            // Zip entry names use '/' as the separator, so paths are joined with '/' here and in
            // the folder split below.
            String outPath = descDir + "/" + zipEntryName;

            // isInsideDir compares canonical paths, so a name like "../x" resolves outside descDir
            // and aborts the whole extraction. Entries written before that one stay on disk.
            if (!isInsideDir(descDir, outPath)) {
                zip.close();
                throw new IOException("Zip entry is outside of the target dir: " + zipEntryName);
            }

            // Directory entries only create the folder; files are written only for non-directory
            // entries.
            if (entry.isDirectory()) {
                pathFile = new File(outPath);
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }
                continue;
            }

            // 判断长路径文件是否存在，如果文件夹不存在，先创建
            String folder = outPath.substring(0, outPath.lastIndexOf("/"));
            pathFile = new File(folder);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            // An existing file at the entry's path is overwritten.
            try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(descDir + "/" + zipEntryName));// 文件输出流
                 BufferedInputStream bin = new BufferedInputStream(
                    zip.getInputStream(entry))) {// 输入流，该输入流将用于从ZIP文件读取当前输入的条目

                int b;
                byte data[] = new byte[1024];// 缓冲区byte数组

                // read returns how many bytes it filled, and only that many are written, because
                // the last chunk is usually shorter than 1024.
                while ((b = bin.read(data)) != -1) { // 从zip文件输入流中读出字节到数据缓存区，然后将数据缓存区写入到文件输出流中
                    out.write(data, 0, b);
                }
            } catch (IOException e) {
                zip.close();
                throw e;
            }
        }
        zip.close();
    }

    /**
     * 判断路径是否位于指定文件夹内
     */
    private static boolean isInsideDir(String dir, String path) throws IOException {
        // getCanonicalPath resolves "." and ".." segments and symbolic links, so both sides are
        // compared in the same resolved form.
        String basePath = new File(dir).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        // The appended separator prevents prefix matches on siblings: with base "/d/words", the
        // target "/d/words2/x" does not start with "/d/words/" and is rejected.
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }


    /**
     * 读取txt文件
     *
     * @param filePath 文件路径
     * @return 读取后得到的字符串
     */
    public static String readTxtFile(String filePath) {
        // Starting from "" means an existing empty file yields "", while a missing file yields
        // null below.
        String result_content = "";
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String aLine = "";
            while ((aLine = reader.readLine()) != null) {
                // Lines are joined without separators, and each += copies the whole string built
                // so far.
                result_content += aLine;
            }
            return result_content;
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * 当前为横屏，就切换成竖屏；当前为竖屏，就切换成横屏
     */
    public static void changeScreenOrientation(Activity activity) {
        // Only landscape and portrait are handled; any other orientation value matches neither
        // branch, and nothing changes.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The new orientation is stored in preferences as well as applied to the activity.
            SharedPreferencesHelper.setScreenOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            SharedPreferencesHelper.setScreenOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    /**
     * 获取文件名称  根据路径获取
     */
    public static String getFileName(String path) {
        // "/a/b/c.txt" gives "c.txt", a path without '/' comes back unchanged, and a trailing '/'
        // gives "".
        if (path.contains("/"))
            path = path.substring(path.lastIndexOf("/") + 1);
        return path;
    }

    /**
     * 获得DisplayImageOptions
     *
     * @param cacheOnDisk
     * @param isBigImage
     * @return
     */
    public static DisplayImageOptions getImageOptions(boolean cacheOnDisk, boolean isBigImage) {
        // The same placeholder is shown while loading, for an empty URI and on failure; only its
        // size depends on isBigImage.
        int default_m = isBigImage ? R.drawable.loading_big : R.drawable.loading;
        // EXACTLY scales decoding to the target view size, and ARGB_8888 keeps 4 bytes per pixel.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .showImageOnLoading(default_m)
                .showImageForEmptyUri(default_m)
                .showImageOnFail(default_m)
                .cacheInMemory(true)
                .cacheOnDisk(cacheOnDisk)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true);
        return options.build();
    }

    /**
     * Builds the same options as getImageOptions(true, false): disk caching on and the small
     * loading image.
     */
    public static DisplayImageOptions getImageOptionsHome() {
        int default_m = R.drawable.loading;
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .showImageOnLoading(default_m)
                .showImageForEmptyUri(default_m)
                .showImageOnFail(default_m)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true);
        return options.build();
    }


    /**
     * 递归的获取文件夹大小
     *
     * @param f 文件夹路径
     * @return 返回大小 单位M
     */
    public static double getFileSize(File f) {
        double size = 0;
        // A missing file or folder counts as 0 MB.
        if (!f.exists()) {
            return 0;
        }
        if (!f.isFile()) {
            // Folders add up their children recursively. Files convert bytes to megabytes: 1572864
            // bytes / 1024 / 1024 gives 1.5.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                size = size + getFileSize(flist[i]);
            }
        } else {
            return f.length() / 1024.0 / 1024.0;
        }
        return size;
    }


    /**
     * double保留两位小数
     *
     * @param length
     * @return
     */
    public static String formatDouble(double length) {
        // The pattern gives at least one integer digit and exactly two decimals, with
        // DecimalFormat's default HALF_EVEN rounding: 1.5 gives "1.50", and 0.125 gives "0.12".
        // The decimal separator follows the default locale, so some locales print a comma.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(length);
    }

    /**
     * 递归的删除文件夹
     *
     * @param folderPath
     */
    public static boolean deleteFile(String folderPath) {

        File file = new File(folderPath);//创建File类，获取path对象
        if (file.exists()) {
            if (!file.isDirectory()) {
                file.delete();
            } else if (file.isDirectory()) {
                String[] filePath = file.list();//列出该目录下的所有文件
                for (int i = 0; i < filePath.length; i++) {
                    File f = new File(folderPath + "/" + filePath[i]);//获取子文件路径
                    if (!f.isDirectory()) {
                        // Each deleted file's path is printed to standard output.
                        System.out.println("path=" + f.getPath());
                        f.delete();//删除
                    } else if (f.isDirectory()) {
                        deleteFile(folderPath + "/" + filePath[i]);//递归一下
                    }
                }
                // File.delete cannot remove a non-empty folder, so the children are deleted before
                // the folder itself.
                file.delete();//删除文件夹本身
            }
        }
        // Returns true whether or not the individual deletes succeeded.
        return true;
    }


}

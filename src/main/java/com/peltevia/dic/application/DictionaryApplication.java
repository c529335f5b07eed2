/*
 * Sets up process-wide resources once at startup and hands them to the rest of the app through
 * getters. onCreate calls init, which creates the home-page picture and all-data folders under the
 * app's external files directory. It then configures the image loader with the picture folder as
 * its disk cache, loads the bundled font, opens the database session, and finally creates the
 * language and words folders. getLanWord reads from a JSON table that must first be supplied
 * through setLanJSONObject, and picks the text for the language type stored in shared preferences.
 */
package com.peltevia.dic.application;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.peltevia.dic.bean.DaoMaster;
import com.peltevia.dic.bean.DaoSession;
import com.peltevia.dic.db.MyOpenHelper;
import com.peltevia.dic.file.FileConstants;
import com.peltevia.dic.mydownloader.AuthImageDownloader;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import org.greenrobot.greendao.database.Database;

public class DictionaryApplication extends Application {
    //私有化数据库相关内容
    private static final String dbName = "dic_book_dlc_db";
    /**
     * Single session built in init and shared through getDaoSession; it stays null until init has
     * run.
     */
    private DaoSession daoSession;
    /**
     * Loaded once from the assets font file in init, so every caller of getFontFace gets the same
     * instance.
     */
    private Typeface fontFace;
    /**
     * Language table supplied from outside; while it is still null, getLanWord returns the empty
     * string.
     */
    private JSONObject lanJSONObject;

    @Override
    public void onCreate() {
        // The framework call comes first, then init, so the resources exist before any activity
        // asks for them.
        super.onCreate();
        init();
    }

    private void init() {
        // Each folder path is the external files directory plus a relative path from
        // FileConstants, and mkdirs also creates any missing parent folders.
        File homePagePic = new File(getExternalFilesDir(null).getAbsolutePath() + FileConstants.HOME_PAGE_PIC_PATH);
        if (!homePagePic.exists()) {
            homePagePic.mkdirs();
        }
        File allData = new File(getExternalFilesDir(null).getAbsolutePath() + FileConstants.ALL_DATA_FOLDER);
        if (!allData.exists()) {
            allData.mkdirs();
        }
        // The picture folder is created above before it is handed to the image loader as its disk
        // cache root.
        initImageLoader(homePagePic);
        fontFace = Typeface.createFromAsset(getAssets(), "himalaya.ttf");
        //数据库相关
        MyOpenHelper helper = new MyOpenHelper(this, dbName, null);
        Database db = helper.getWritableDb();
        // Every DAO obtained from this session works on this one writable database.
        daoSession = new DaoMaster(db).newSession();
        //文件相关
        File lanDir = new File(getExternalFilesDir(null).getAbsolutePath() + FileConstants.LAN_DIR);
        if (!lanDir.exists()) {
            lanDir.mkdirs();
        }
        File wordsDir = new File(getExternalFilesDir(null).getAbsolutePath() + FileConstants.WORDS_DIR);
        if (!wordsDir.exists()) {
            wordsDir.mkdirs();
        }
    }

    private void initImageLoader(File homePagePic) {
        // Memory cache is an LRU bounded at 2097152 bytes (2 MB), decoded images are capped at 720
        // by 1280, the disk cache limit is 500 * 1024 * 1024 = 524288000 bytes and 500 files, and
        // downloads go through AuthImageDownloader on three threads.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(720, 1280) // default = device screen dimensions
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(3)//线程的优先级
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2097152))//可以通过自己的内存缓存实现
                .memoryCacheSize(2097152)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(500
                        * 1024 * 1024)//硬盘缓存500MB
                .diskCacheFileCount(500)//缓存的文件数量
                .imageDownloader(new AuthImageDownloader(this))//自定义图片加载器
                .diskCache(new UnlimitedDiskCache(homePagePic))//自定义缓存路径
                .build();//开始构建
        // Configures the shared ImageLoader singleton, which image display calls elsewhere need
        // before they load anything.
        ImageLoader.getInstance().init(config);
    }

    public void setLanJSONObject(JSONObject jsonObject) {
        lanJSONObject = jsonObject;
    }

    /**
     * Returns the text under key for the current language type: 0 reads cn, 1 reads en, 2 reads
     * tib. For example, with the table {"home":{"en":"Home"}} and type 1, getLanWord("home")
     * returns "Home".
     */
    public String getLanWord(String key) {
        // Stays empty for a type outside 0 to 2 and whenever an exception is swallowed below.
        String text = "";
        try {
            Log.e("key", key);
            // A null table or an absent key ends in an exception here or on the next read, which
            // the catch turns into the empty string. If the entry exists but lacks the chosen
            // language field, getString gives null and that null is returned.
            JSONObject jo = lanJSONObject.getJSONObject(key);
            // The type is read from shared preferences on every call, so a language change applies
            // at the next lookup without reloading the table.
            int type = SharedPreferencesHelper.getLanType(DictionaryApplication.this);
            switch (type) {
                case 0:
                    text = jo.getString("cn");
                    break;
                case 1:
                    text = jo.getString("en");
                    break;
                case 2:
                    text = jo.getString("tib");
                    break;
            }
        } catch (Exception e) {
        }
        return text;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public Typeface getFontFace() {
        return fontFace;
    }
}

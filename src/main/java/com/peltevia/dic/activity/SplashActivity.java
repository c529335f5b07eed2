/*
 * Runs the app's startup: it asks for privacy-policy consent on first launch, loads language data
 * and the two category lists, then opens MainMenuActivity. Each step runs on a new background
 * thread. Its network callback posts a message to the main-thread handler, and the handler starts
 * the next step: language, then GET_LAN, then CommonMethod.getInitWordData, then message 0, then
 * main types, then mini types, then the menu. Category steps fall back to the database when the
 * request or parse fails. An empty cache ends in NET_FAIL, whose dialog exits the process.
 * isInitWord and mainTypeBeanList are the state the steps share.
 */
package com.peltevia.dic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peltevia.dic.R;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.JsonResultBean;
import com.peltevia.dic.bean.MainTypeBean;
import com.peltevia.dic.bean.MiniTypeBean;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.file.FileConstants;
import com.peltevia.dic.net.OkHttpClientManager;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SplashActivity extends Activity {

    /**
     * Written from OkHttp callback threads by getMainType or getCacheMainType; nothing in this
     * class reads it afterwards.
     */
    private List<MainTypeBean> mainTypeBeanList;
    /**
     * Reset to false in onCreate and set to true only by a message with what 0 and arg1 1; it is
     * passed on to MainMenuActivity as the "isInitWord" extra.
     */
    private boolean isInitWord;

    /**
     * 获取语言数据成功的消息
     * */
    private static final int GET_LAN = 1;
    /**
     * Sent once main types are saved from the network or found in the cache; it starts the
     * mini-type fetch.
     */
    private static final int GET_MAIN_TYPE_SUCCESS = 2;
    /**
     * Ends the chain: the handler opens the main menu and finishes the splash.
     */
    private static final int GET_MINI_TYPE_SUCCESS = 3;
    /**
     * Sent when a category list can be neither fetched nor read from the cache; the handler shows
     * the exit dialog.
     */
    private static final int NET_FAIL = 4;

    /**
     * Built in a field initializer on the main thread, so the no-argument constructor binds it to
     * the main looper and handleMessage can touch UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A request still running when the splash was destroyed answers here later; the chain
            // ends with the screen.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what){
                // Message 0 is not sent from this class; getInitWordData receives the handler and
                // is expected to post it. An arg1 other than 1 keeps isInitWord as it was.
                case 0:

                    if (msg.arg1 == 1){
                        isInitWord = true;
                    }

                    // Each network step is started from a fresh thread so handleMessage returns to
                    // the main loop at once.
                    new Thread(){
                        @Override
                        public void run() {
                            getMainType();
                        }
                    }.start();

                    break;
                case GET_LAN:
                    new Thread() {
                        @Override
                        public void run() {
                            // Given the handler so its result comes back as a message to this
                            // switch.
                            CommonMethod.getInitWordData(SplashActivity.this, handler, false);
                        }
                    }.start();
                    break;
                case GET_MAIN_TYPE_SUCCESS:
                    new Thread() {
                        @Override
                        public void run() {
                            getMiniType();
                        }
                    }.start();
                    break;
                case GET_MINI_TYPE_SUCCESS:
                    // NEW_TASK with CLEAR_TOP plus finish() keeps the splash out of the back
                    // stack, so Back from the menu does not return here.
                    Intent intent = new Intent(SplashActivity.this,
                            MainMenuActivity.class);
                    intent.putExtra("isInitWord",isInitWord);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    SplashActivity.this.finish();
                    break;
                case NET_FAIL:
                    netErroNotice();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher starts the app again while its task already has screens, the splash is
        // not the task root. Finishing here keeps the startup chain from running over the existing
        // screens.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }

        }

        // Edits the window's attributes in place to make the status bar translucent before the
        // layout is set.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        setContentView(R.layout.activity_splash);
        isInitWord = false;

        // On first run nothing is loaded until the user accepts the policy; after that the stored
        // flag skips the dialog.
        if (!SharedPreferencesHelper.isPrivacyPolicy(this)) {
            handlePrivacyPolicy();
        } else {
            new Thread() {
                @Override
                public void run() {
                    getLanInfo();
                }
            }.start();
        }
    }

    /**
     * Cancel finishes and kills the process with System.exit(0). Confirm saves consent before
     * starting the language step, so the dialog is shown only until the first acceptance.
     */
    private void handlePrivacyPolicy(){
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this,
                SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.pp_title));
        sweetAlertDialog.setContentText(getString(R.string.pp_content));
        sweetAlertDialog.setCancelText(getString(R.string.pp_cancel));
        sweetAlertDialog.setConfirmText(getString(R.string.pp_ok));
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                SplashActivity.this.finish();
                System.exit(0);
            }
        });
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                SharedPreferencesHelper.setPrivacyPolicy(SplashActivity.this, true);
                new Thread() {
                    @Override
                    public void run() {
                        getLanInfo();
                    }
                }.start();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Every path here ends by sending GET_LAN, so the chain continues whatever the language
     * source. That source is, in order: a fresh download, the unzipped file on external storage,
     * or the bundled R.raw.lan resource.
     */
    private void getLanInfo(){
        OkHttpClientManager mOkHttpClientManager = OkHttpClientManager.getInstance(SplashActivity.this);
        mOkHttpClientManager.enqueueGet("https://api.example/api/api-language", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try{
                    // getExternalFilesDir(null) returns null when storage is unavailable; the
                    // resulting NullPointerException is caught and the bundled resource is used
                    // instead.
                    File testFile = new File(getExternalFilesDir(null).getAbsolutePath() + FileConstants.LAN_DIR + FileConstants.UNZIP_FILENAME);
                    if (testFile.exists()){
                        String lanInfo = CommonMethod.readTxtFile(getExternalFilesDir(null).getAbsolutePath() + FileConstants.LAN_DIR + FileConstants.UNZIP_FILENAME);
                        ((DictionaryApplication) SplashActivity.this.getApplication()).setLanJSONObject(JSON.parseObject(lanInfo));
                    } else {
                        setLocalLanInfo();
                    }

                } catch (Exception ex){
                    setLocalLanInfo();
                }

                handler.sendEmptyMessage(GET_LAN);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonResultBean jsonResultBean;
                try {
                    jsonResultBean = JSONObject.parseObject(response.body().string(), JsonResultBean.class);
                    // Any code other than 0 is treated like a failure and uses the bundled
                    // resource, not the file on disk.
                    if (jsonResultBean.getCode() == 0) {
                        JSONObject jsonObject = JSON.parseObject(jsonResultBean.getData());
                        String lanAddress = jsonObject.getString("data");
                        String lastLanDate = jsonObject.getString("last_date");
                        // An unchanged last_date reuses the earlier unzipped file instead of
                        // downloading again. A missing last_date makes equals throw, and the catch
                        // falls back to the bundled data.
                        if (lastLanDate.equals(SharedPreferencesHelper.getLastLanDate(SplashActivity.this))){
                            String lanInfo = CommonMethod.readTxtFile(getExternalFilesDir(null).getAbsolutePath() + FileConstants.LAN_DIR + FileConstants.UNZIP_FILENAME);
                            ((DictionaryApplication) SplashActivity.this.getApplication()).setLanJSONObject(JSON.parseObject(lanInfo));
                            handler.sendEmptyMessage(GET_LAN);

                        } else {
                            String targetPath = getExternalFilesDir(null).getAbsolutePath() + FileConstants.LAN_DIR + FileConstants.LAN_INFO;
                            String lanInfo = CommonMethod.handleZipFileLan(SplashActivity.this, lanAddress, targetPath);
                            if (lanInfo != null && !lanInfo.equals("")) {
                                ((DictionaryApplication) SplashActivity.this.getApplication()).
                                        setLanJSONObject(JSON.parseObject(lanInfo));
                                // The date is stored only after non-empty content was unzipped and
                                // parsed, so a failed download is tried again on the next launch.
                                SharedPreferencesHelper.setLastLanDate(SplashActivity.this, lastLanDate);
                                handler.sendEmptyMessage(GET_LAN);
                            } else {
                                // An empty or null unzip result uses the bundled resource; the
                                // stored date stays old, so the next start downloads again.
                                setLocalLanInfo();
                                handler.sendEmptyMessage(GET_LAN);
                            }

                        }

                    } else {
                        setLocalLanInfo();
                        handler.sendEmptyMessage(GET_LAN);
                    }
                }catch (Exception ex){
                    setLocalLanInfo();
                    handler.sendEmptyMessage(GET_LAN);
                }
            }
        });
    }

    /**
     * 获取主类型列表
     */
    private void getMainType() {
        OkHttpClientManager mOkHttpClientManager = OkHttpClientManager
                .getInstance(SplashActivity.this);
        // mode=1 asks for the main categories. The local table is replaced only when the server
        // answers with code 0; every other outcome goes to getCacheMainType.
        mOkHttpClientManager.enqueueGet("https://api.example/api/api-category?mode=1", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getCacheMainType();
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                // A body that is not the expected JSON falls back to the cache, as a failed
                // request does.
                try {
                    JsonResultBean jsonResultBean = JSONObject.parseObject(response
                            .body().string(), JsonResultBean.class);
                    if (jsonResultBean.getCode() == 0) {
                        mainTypeBeanList = JSONObject.parseArray(
                                jsonResultBean.getData(), MainTypeBean.class);
                        // The table is cleared before inserting, so it then holds only the latest
                        // server list rather than a merge with older rows.
                        DBManager.getInstance(SplashActivity.this)
                                .deleteAllMainType();
                        DBManager.getInstance(SplashActivity.this)
                                .insertMainTypeBeanList(mainTypeBeanList);
                        handler.sendEmptyMessage(GET_MAIN_TYPE_SUCCESS);
                    } else {
                        getCacheMainType();
                    }
                } catch (Exception e) {
                    getCacheMainType();
                }
            }
        });
    }

    /**
     * Fallback when the request fails or returns a non-zero code. NET_FAIL is sent when the cache
     * is empty or the query returns null or throws.
     */
    private void getCacheMainType(){
        try {
            mainTypeBeanList = DBManager.getInstance(SplashActivity.this)
                    .queryMainTypeList();
            // For example, a first run with no network finds 0 rows, and the user gets the exit
            // dialog instead of an empty menu.
            if (mainTypeBeanList == null || mainTypeBeanList.size() <= 0) {
                handler.sendEmptyMessage(NET_FAIL);
            } else {
                handler.sendEmptyMessage(GET_MAIN_TYPE_SUCCESS);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(NET_FAIL);
        }
    }

    /**
     * 获取子类型列表
     */
    private void getMiniType() {
        OkHttpClientManager mOkHttpClientManager = OkHttpClientManager
                .getInstance(SplashActivity.this);
        // mode=2 asks for the mini categories. They go straight to the database and are not kept
        // in a field.
        mOkHttpClientManager.enqueueGet("https://api.example/api/api-category?mode=2", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getCacheMini();
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                try {
                    JsonResultBean jsonResultBean = JSONObject.parseObject(response
                            .body().string(), JsonResultBean.class);
                    if (jsonResultBean.getCode() == 0) {
                        // Same replace-on-code-0 rule as the main types: clear, insert, then
                        // report success.
                        List<MiniTypeBean> beans = JSONObject.parseArray(
                                jsonResultBean.getData(), MiniTypeBean.class);
                        DBManager.getInstance(SplashActivity.this)
                                .deleteAllMiniType();
                        DBManager.getInstance(SplashActivity.this)
                                .insertMiniTypeBeanList(beans);
                        handler.sendEmptyMessage(GET_MINI_TYPE_SUCCESS);
                    } else {
                        getCacheMini();
                    }
                } catch (Exception e) {
                    getCacheMini();
                }
            }
        });
    }

    /**
     * Only checks that mini types exist; the list it loads is dropped, since the menu is opened
     * from the database contents.
     */
    private void getCacheMini(){
        try {
            List<MiniTypeBean> beans = DBManager.getInstance(
                    SplashActivity.this).queryMiniTypeList();
            // A null or empty result sends NET_FAIL even when main types came from the network, so
            // both lists must be available to leave the splash.
            if (beans == null || beans.size() <= 0) {
                handler.sendEmptyMessage(NET_FAIL);
            } else {
                handler.sendEmptyMessage(GET_MINI_TYPE_SUCCESS);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(NET_FAIL);
        }
    }


    /**
     * Parses the bundled R.raw.lan resource, the last-resort language data every fallback path in
     * getLanInfo uses.
     */
    private void setLocalLanInfo(){
        ((DictionaryApplication) getApplicationContext()).setLanJSONObject(
                JSON.parseObject(CommonMethod.getString(SplashActivity.this, R.raw.lan)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued on the main thread; handleMessage ignores later ones, so a
        // finished splash does not start threads or open the main menu from them.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Not cancelable, so Back does not close it. The only button finishes the activity and ends
     * the process, with no retry.
     */
    private void netErroNotice(){
        SweetAlertDialog sa_dialog = new SweetAlertDialog(this,
                SweetAlertDialog.WARNING_TYPE);
        sa_dialog.setCancelable(false);
        sa_dialog.setTitleText(getString(R.string.sa_switch_dialog_title_cn));
        sa_dialog.setContentText(getString(R.string.sa_switch_net_erro));
        sa_dialog.setConfirmText(getString(R.string.sa_switch_dialog_confirm_cn));
        sa_dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                SplashActivity.this.finish();
                System.exit(0);
            }
        });
        sa_dialog.show();
    }



}

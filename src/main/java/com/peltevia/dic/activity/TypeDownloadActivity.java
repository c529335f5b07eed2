/*
 * Shows dictionary categories as an expandable list of main types and their mini types, each with
 * a download state, and sends user taps to the download service as EventBus events. On creation a
 * background thread rebuilds the rows from the database, checks every mini type against files on
 * disk and writes the result back. Only after that does the handler build the adapter and start
 * DownloadService. Progress, result and confirmation events update the shared downloadAdapterBeans
 * rows in place and post REFRESH_LV, so list redraws go through the main-thread handler. States
 * used here are 0 not downloaded, 1 downloaded and 2 downloading, and redraws are held back while
 * a touch gesture is in progress.
 */
package com.peltevia.dic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.peltevia.dic.R;
import com.peltevia.dic.activity.base.BaseTitleBarActivity;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.MainTypeBean;
import com.peltevia.dic.bean.MiniTypeBean;
import com.peltevia.dic.bean.WordBean;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.event.AddDownloadEvent;
import com.peltevia.dic.event.CountDialogEvent;
import com.peltevia.dic.event.DownloadPauseEvent;
import com.peltevia.dic.event.DownloadResultEvent;
import com.peltevia.dic.event.DownloadingEvent;
import com.peltevia.dic.file.FileConstants;
import com.peltevia.dic.mydownloader.DownloadAdapterBean;
import com.peltevia.dic.mydownloader.DownloadListAdapter;
import com.peltevia.dic.serivce.DownloadService;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;
import com.diegocarloslima.fgelv.lib.WrapperExpandableListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择下载页面
 */
public class TypeDownloadActivity extends BaseTitleBarActivity{

    /**
     * Message codes for handler: REFRESH_LV cancels the progress dialog and redraws the list,
     * while INIT_LOCAL_DATA is sent once, after the disk check finishes.
     */
    private static final int REFRESH_LV = 0;
    private static final int INIT_LOCAL_DATA = 1;

    /**
     * Set by a touch down or move and cleared when the gesture ends; while it is true, REFRESH_LV
     * skips the redraw, and the end of the gesture posts one refresh to catch up.
     */
    private boolean onAction;

    /**
     * Raw rows read from the database during the disk check; they are grouped into
     * downloadAdapterBeans and not read anywhere else.
     */
    private List<MainTypeBean> mainTypeBeanList;
    private List<MiniTypeBean> miniTypeBeanList;
    /**
     * Empty until the disk check has built it, so events of a download still running from an
     * earlier visit find no rows instead of a null list.
     */
    private List<DownloadAdapterBean> downloadAdapterBeans = new ArrayList<>();


    /**
     * Null until INIT_LOCAL_DATA is handled, which is why REFRESH_LV checks it before redrawing.
     */
    private DownloadListAdapter downloadListAdapter;

    /**
     * Created on the main thread, so it handles messages there, and background threads and event
     * handlers can post to it before views are touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){

        public void handleMessage(Message msg){
            switch (msg.what){
                case REFRESH_LV:
                    // Called on every refresh, so the progress dialog shown when a delete starts
                    // is cancelled here once the delete thread posts its message.
                    cancelProgressDialog();
                    if (downloadListAdapter != null && !onAction){
                        downloadListAdapter.refreshSelf();
                    }
                    break;
                case INIT_LOCAL_DATA:
                    // The adapter is built only here, after checkLocalFileDownLoadState has filled
                    // downloadAdapterBeans, so it never sees a half-built list.
                    initDownloadList();
                    //在这里检查过本地状态后再启动service让服务开始工作
                    startService(new Intent(TypeDownloadActivity.this, DownloadService.class));
                    break;
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_typedown);

        setMainTitle(((DictionaryApplication) getApplication()).getLanWord("lb0044"),
                SharedPreferencesHelper.getLanType(TypeDownloadActivity.this));

        // Disk and database checks run off the main thread; the message then posts back to the
        // handler, so building the list and starting the service happen in that order on the main
        // thread.
        new Thread(){
            @Override
            public void run() {
                checkLocalFileDownLoadState();
                handler.sendEmptyMessage(INIT_LOCAL_DATA);
            }
        }.start();

    }

    /**
     * Binds the expandable list to an adapter over downloadAdapterBeans and installs three
     * handlers: a group tap toggles expansion, the child's state button maps its state to a
     * service event, and delete clears one mini type on a background thread.
     */
    private void initDownloadList() {
        // Clears any gesture flag left by touches made while the disk check ran, so the first
        // refresh is not suppressed.
        onAction =false;
        final ExpandableListView downloadLv = (ExpandableListView) findViewById(R.id.atd_list);

        downloadLv.setGroupIndicator(null);//去除自己添加时自带的箭头

        downloadListAdapter = new DownloadListAdapter(this, downloadAdapterBeans);
        downloadLv.setAdapter(new WrapperExpandableListAdapter(downloadListAdapter));
        downloadLv.setDivider(null);
        downloadListAdapter.setOnGroupItemClickListener(new DownloadListAdapter.OnGroupItemClickListener() {
            @Override
            public void OnGroupItemClick(View v, int groupPosition) {
                if (downloadLv.isGroupExpanded(groupPosition)){
                    downloadLv.collapseGroup(groupPosition);
                }else {
                    downloadLv.expandGroup(groupPosition);
                }
            }
        });
        downloadListAdapter.setOnDownloadStateClickListener(new DownloadListAdapter.OnDownloadStateClickListener() {
            @Override
            public void onDownloadStateClick(View view, int groupPosition, int childPosition) {
                // Group and child positions index straight into downloadAdapterBeans, the same
                // list the adapter was built on, so they match the rows shown.
                long mainId = downloadAdapterBeans.get(groupPosition).getMainTypeBean().getId();
                long miniId = downloadAdapterBeans.get(groupPosition).getMiniTypeBeanList().get(childPosition).getId();
                int downloadState = downloadAdapterBeans.get(groupPosition).getMiniTypeBeanList().get(childPosition).getIsDownLoad();
                // State 1 does nothing, 0 asks the service to start a download with the flag
                // false, and 2 asks it to pause; any other value is ignored.
                if (downloadState == 1){
                    //点击了已经下载好的项目，不做任何事情
                }else if (downloadState == 0){
                    //点击了未下载的项目,发送给服务让其联网下载
                    EventBus.getDefault().post(new AddDownloadEvent(mainId,miniId,false));
                }else if (downloadState == 2){
                    //点击了正在下载的项目，发送给服务暂停下载事件
                    EventBus.getDefault().post(new DownloadPauseEvent(mainId,miniId));
                }
            }
        });
        downloadListAdapter.setOnChildDeleteClickListener(new DownloadListAdapter.OnChildDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, final int groupPosition, final int childPosition) {
                // The dialog stays up until the thread below posts REFRESH_LV.
                showProgressDialog();
                new Thread(){
                    @Override
                    public void run() {
                        // Deleting one child marks the whole group as not downloaded, in memory
                        // and in the database, even if its other children remain on disk.
                        downloadAdapterBeans.get(groupPosition).getMainTypeBean().setIsDownLoad(0);
                        downloadAdapterBeans.get(groupPosition).getMiniTypeBeanList()
                                .get(childPosition).setIsDownLoad(0);
                        DBManager.getInstance(TypeDownloadActivity.this).updateMainTypeDownloadStateByID(
                                downloadAdapterBeans.get(groupPosition).getMainTypeBean().getId(), 0);
                        DBManager.getInstance(TypeDownloadActivity.this).updateMiniBeanDownloadStateById(
                                downloadAdapterBeans.get(groupPosition).getMiniTypeBeanList().get(childPosition).getId(), 0);
                        // Removes the mini type's folder, named by its id under the data folder;
                        // this is the same path checkMiniType tests, so mini id 12 gives the
                        // external files path plus ALL_DATA_FOLDER plus "/12".
                        CommonMethod.deleteFile(getExternalFilesDir(null).getAbsolutePath()+ FileConstants.ALL_DATA_FOLDER + "/"
                                + downloadAdapterBeans.get(groupPosition).getMiniTypeBeanList().get(childPosition).getId());
                        handler.sendEmptyMessage(REFRESH_LV);
                    }
                }.start();
            }
        });
    }

    /**
     * 检查本地文件的下载情况
     */
    private void checkLocalFileDownLoadState() {
        // For each main type, collects the mini types whose getCategoryIdBig equals its id, checks
        // each on disk, writes 1 or 0 to the database and resets progress; a new list is built and
        // assigned instead of clearing the old one.
        downloadAdapterBeans = new ArrayList<>();
        mainTypeBeanList = DBManager.getInstance(this).queryMainTypeList();
        miniTypeBeanList = DBManager.getInstance(this).queryMiniTypeList();

        String localFileDownloadPath = getExternalFilesDir(null).getAbsolutePath() + FileConstants.ALL_DATA_FOLDER + "/";
        //檢查本地文件是否下載正確
        for (MainTypeBean mainTypeBean : mainTypeBeanList) {
            // Starts true, so a main type with no mini types is marked downloaded. Example: main 5
            // with minis 11 and 12, where 11 passes and 12's folder is missing, gives 11 state 1,
            // 12 state 0 and main 5 state 0.
            boolean mainTypeIsDownload = true;
            DownloadAdapterBean downloadAdapterBean = new DownloadAdapterBean();
            List<MiniTypeBean> innerList = new ArrayList<>();
            // The full mini list is scanned once for every main type, so the work is the main
            // count times the mini count.
            for (MiniTypeBean miniTypeBean : miniTypeBeanList) {
                if (miniTypeBean.getCategoryIdBig() == mainTypeBean.getId()) {
                    if (checkMiniType(miniTypeBean, localFileDownloadPath)){
                        miniTypeBean.setIsDownLoad(1);
                        DBManager.getInstance(this).updateMiniBeanDownloadStateById(miniTypeBean.getId(), 1);
                    }else {
                        mainTypeIsDownload = false;
                        DBManager.getInstance(this).updateMiniBeanDownloadStateById(miniTypeBean.getId(), 0);
                    }
                    // Progress starts at zero because the service is only started after this
                    // check; later DownloadingEvents set the lengths again.
                    miniTypeBean.setNowLength(0);
                    miniTypeBean.setMaxLength(0);
                    innerList.add(miniTypeBean);
                }
            }
            if (mainTypeIsDownload){
                mainTypeBean.setIsDownLoad(1);
                DBManager.getInstance(this).updateMainTypeDownloadStateByID(mainTypeBean.getId(), 1);
            }else {
                mainTypeBean.setIsDownLoad(0);
                DBManager.getInstance(this).updateMainTypeDownloadStateByID(mainTypeBean.getId(), 0);
            }
            downloadAdapterBean.setMiniTypeBeanList(innerList);
            downloadAdapterBean.setMainTypeBean(mainTypeBean);
            downloadAdapterBeans.add(downloadAdapterBean);
        }
    }

    /**
     * Returns true only when the mini type's folder exists, its small image file exists and
     * checkWord finds every word image; the first missing piece returns false.
     */
    private boolean checkMiniType(MiniTypeBean miniTypeBean, String localFileDownloadPath) {
        File miniTypeFile = new File(localFileDownloadPath + miniTypeBean.getId());
        if (miniTypeFile.exists()){
            // The file name is taken from the image URL and passed with the mini id to
            // getAlreadyDownloadFile to locate the downloaded copy.
            String miniTypePngName = CommonMethod.getFileName(miniTypeBean.getImgUrl_S());
            File miniTypePng = CommonMethod.getAlreadyDownloadFile(this,miniTypeBean.getId(), miniTypePngName);
            if (miniTypePng.exists()){
                if (checkWord(miniTypeBean)){
                    return true;
                }else {
                    return false;
                }
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * 检查小类中的词语是否下载完毕
     */
    private boolean checkWord(MiniTypeBean miniTypeBean){
        // Every word of the mini type needs both its small and its medium image; the first missing
        // one returns false, and a mini type with no words passes.
        List<WordBean> wordList = DBManager.getInstance(this).queryWordsByMiniId(miniTypeBean.getId());
        for(WordBean wordBean :wordList){
            String imgNameS = CommonMethod.getFileName(wordBean.getImgUrl_S());
            File smallWordPng = CommonMethod.getAlreadyDownloadFile(this,miniTypeBean.getId(),imgNameS);
            if (smallWordPng.exists()){
                String imgNameM = CommonMethod.getFileName(wordBean.getImgUrl_M());
                File mediumWordPng = CommonMethod.getAlreadyDownloadFile(this,miniTypeBean.getId(),imgNameM);
                if (mediumWordPng.exists()){

                }else
                    return false;
            }else
                return false;
        }
        return true;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Registration lasts until destroy, so a download that ends while another screen is on top
        // is still stored and shown; the list is only rechecked against disk in onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with the register in onStart, where the guard avoids registering twice when the
        // activity is started again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(DownloadingEvent downloadingEvent){
        long mainId = downloadingEvent.getGroupId();
        long miniId = downloadingEvent.getChildId();
        for (int i = 0; i < downloadAdapterBeans.size(); i++) {
            if ( downloadAdapterBeans.get(i).getMainTypeBean().getId() == mainId){
                List<MiniTypeBean> miniTypeBeans = downloadAdapterBeans.get(i).getMiniTypeBeanList();
                for (int j = 0; j < miniTypeBeans.size(); j++) {
                    if (miniTypeBeans.get(j).getId() == miniId){
                        miniTypeBeans.get(j).setIsDownLoad(2);
                        miniTypeBeans.get(j).setNowLength(downloadingEvent.getNowProgress());
                        miniTypeBeans.get(j).setMaxLength(downloadingEvent.getMaxProgress());
                    }
                }
            }
        }
        handler.sendEmptyMessage(REFRESH_LV);
    }

    @Subscribe
    public void onEventMainThread(DownloadResultEvent downloadResultEvent){
        long mainId = downloadResultEvent.getGroupId();
        long miniId = downloadResultEvent.getChildId();
        boolean downloadResult = downloadResultEvent.isSuccess();
        for (int i = 0; i < downloadAdapterBeans.size(); i++) {
            if (downloadAdapterBeans.get(i).getMainTypeBean().getId() == mainId){
                List<MiniTypeBean> miniTypeBeans = downloadAdapterBeans.get(i).getMiniTypeBeanList();
                // The group is complete only when every child is downloaded (state 1).
                boolean isMainDownLoadSuccess = true;
                for (int j = 0; j < miniTypeBeans.size(); j++) {
                    if (miniTypeBeans.get(j).getId() == miniId){
                        miniTypeBeans.get(j).setNowLength(0);
                        miniTypeBeans.get(j).setMaxLength(0);
                        if (downloadResult){
                            miniTypeBeans.get(j).setIsDownLoad(1);
                            DBManager.getInstance(this).updateMiniBeanDownloadStateById(miniId,1);
                        }else {
                            miniTypeBeans.get(j).setIsDownLoad(0);
                            isMainDownLoadSuccess = false;
                            DBManager.getInstance(this).updateMiniBeanDownloadStateById(miniId,0);
                        }
                    }else if (miniTypeBeans.get(j).getIsDownLoad() != 1){
                        isMainDownLoadSuccess = false;
                    }
                }
                // Example: child A at 1, child B just succeeded and child C at 2 leaves the group
                // unfinished; if C were also 1, the group would be stored as 1. When the group is
                // not complete, its main state is not written here.
                if (isMainDownLoadSuccess){
                    downloadAdapterBeans.get(i).getMainTypeBean().setIsDownLoad(1);
                    DBManager.getInstance(this).updateMainTypeDownloadStateByID
                            (downloadAdapterBeans.get(i).getMainTypeBean().getId(),1);
                }
                // Posted once for each matching group, so an event for an unknown group causes no
                // redraw.
                handler.sendEmptyMessage(REFRESH_LV);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(final CountDialogEvent countDialogEvent){
        boolean isLanType2 = (SharedPreferencesHelper.getLanType(TypeDownloadActivity.this))==2;
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE,isLanType2);
        sweetAlertDialog.setTitleText(((DictionaryApplication)getApplication()).getLanWord("lb0031"))
                .setContentText(((DictionaryApplication)getApplication()).getLanWord("lb0043"))
                .setCancelText(((DictionaryApplication)getApplication()).getLanWord("lb0035"))
                .setConfirmText(((DictionaryApplication)getApplication()).getLanWord("lb0034"))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        long mainId = countDialogEvent.getGroupId();
                        long miniId = countDialogEvent.getChildId();
                        // The request is posted only if the event's group and child ids still
                        // match a row in the list.
                        for(int i = 0; i < downloadAdapterBeans.size();i++){
                            if ( downloadAdapterBeans.get(i).getMainTypeBean().getId() == mainId){
                                for (int j = 0; j < downloadAdapterBeans.get(i).getMiniTypeBeanList().size(); j++) {
                                    if (downloadAdapterBeans.get(i).getMiniTypeBeanList().get(j).getId() == miniId){
                                        EventBus.getDefault().post(new AddDownloadEvent(mainId,miniId,true));
                                    }
                                }
                            }
                        }
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_UP has no break and falls through to ACTION_CANCEL, so lifting the finger, like a
        // cancel, clears onAction and posts the refresh that was held back during the gesture.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                Log.e("aa", "dispatchTouchEvent_ACTION_DOWN");
                onAction = true;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("aa", "dispatchTouchEvent_ACTION_MOVE");
                onAction = true;
                break;
            case MotionEvent.ACTION_UP:
                Log.e("aa", "dispatchTouchEvent_ACTION_UP");
                onAction = true;
            case MotionEvent.ACTION_CANCEL:
                Log.e("aa", "dispatchTouchEvent_ACTION_CANCEL");
                onAction = false;
                handler.sendEmptyMessage(REFRESH_LV);
                break;
        }
        // The event is always passed on to normal dispatch; this override only tracks the gesture
        // state.
        return super.dispatchTouchEvent(ev);
    }
}

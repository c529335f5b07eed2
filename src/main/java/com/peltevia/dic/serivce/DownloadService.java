/*
 * Runs file downloads for dictionary items in a background service driven by EventBus events. An
 * AddDownloadEvent looks up the item's file-name-to-URL map, marks the item in stateMap and starts
 * one thread for it. A DownloadPauseEvent sets that mark to false, so the thread stops after its
 * current file. Each worker skips files already in the item's folder and downloads the rest one by
 * one, posting a DownloadingEvent after each. It then clears its mark and posts a
 * DownloadResultEvent. Starting a sixth concurrent item needs the user's confirmation, asked for
 * through a CountDialogEvent.
 */
package com.peltevia.dic.serivce;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.event.AddDownloadEvent;
import com.peltevia.dic.event.CountDialogEvent;
import com.peltevia.dic.event.DownloadPauseEvent;
import com.peltevia.dic.event.DownloadResultEvent;
import com.peltevia.dic.event.DownloadingEvent;
import com.peltevia.dic.exception.My404Exception;
import com.peltevia.dic.file.FileConstants;
import com.peltevia.dic.mydownloader.DownloadHelper;
import com.peltevia.dic.mydownloader.HttpsDownloadHelper;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadService extends Service{

    /**
     * Keyed by childId and present only while a worker runs for that item: true means keep going,
     * false means stop after the current file.
     */
    private Map<Long, Boolean> stateMap;
    /**
     * Once a confirmed event sets this, it stays true for the service's lifetime, so later adds
     * never ask again.
     */
    private boolean sureAdd;

    @Override
    public void onCreate() {
        super.onCreate();

        // Paired with unregister in onDestroy; without it neither handler receives any event.
        EventBus.getDefault().register(this);

        // Events change it on their thread while the workers read and remove entries on theirs.
        stateMap = new ConcurrentHashMap<>();
        sureAdd = false;

    }

    @Subscribe
    public void onEventMainThread(AddDownloadEvent event){

        final long groupId = event.getGroupId();
        final long childId = event.getChildId();

        // An item that already has a worker keeps it, and runs on if it was paused; a second worker
        // would share its entry and fetch the same files.
        if (stateMap.containsKey(childId)) {
            stateMap.put(childId, true);
            return;
        }

        //用户确认下载6个以上
        if(event.isSureAdd()){
            sureAdd = true;
        }

        // Example: with five items running and no earlier confirmation, a sixth posts
        // CountDialogEvent and is not started here. The test is == 5 because confirmed adds can
        // push the count above five, and by then sureAdd is already true.
        if(stateMap.size() == 5 && !sureAdd){
            //通知一下
            EventBus.getDefault().post(new CountDialogEvent(groupId, childId));
            return;
        }

        // Keys are file names and values are URLs; the worker removes entries from this map as
        // files finish.
        final Map<String, String> downloadMap = DBManager.getInstance(this).queryWordBeanAndMiniTypeDownloadMap(childId);

        //用于快速判断条目是否已删除
        stateMap.put(childId, true);

        new Thread(){
            @Override
            public void run() {

                // Posts 0 of the total before the disk is checked, so progress appears as soon as
                // the thread starts.
                sendDownloadInfo(0, downloadMap.size(), groupId, childId);

                downloadData(downloadMap, downloadMap.size(), groupId, childId);
            }
        }.start();

    }

    @Subscribe
    public void onEventMainThread(DownloadPauseEvent pauseEvent){
        long childId = pauseEvent.getChildId();
        //正在下载的项目被删除
        if(stateMap.containsKey(childId)){
            stateMap.put(childId, false);
        }
    }

    private void downloadData(Map<String, String> downloadMap, int alldata, long groupId ,long childId) {

        //通知已下载多少,总共有多少
        int hasDataSize = 0;
        //下载至本地的路径
        String path = getExternalFilesDir(null).getAbsolutePath() + FileConstants.ALL_DATA_FOLDER + "/" + childId;
        File downloadFolder = new File(path);

        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }

        File[] downloadedFiles = downloadFolder.listFiles();
        // Example: of 10 files, 3 with matching names are already on disk, so they are dropped
        // from the map and 3/10 is posted. Files whose names are not keys are ignored.
        if (downloadedFiles.length > 0) {
            //有已下载了部分分
            for (int j = 0; j < downloadedFiles.length; j++) {
                if (downloadMap.containsKey(downloadedFiles[j].getName())) {
                    downloadMap.remove(downloadedFiles[j].getName());
                    hasDataSize++;
                }
            }
        }

        //通知已下载数据和未下载的数据
        sendDownloadInfo(hasDataSize, alldata, groupId, childId);
        for (Iterator<Map.Entry<String, String>> it = downloadMap.entrySet().iterator(); it.hasNext();){
            Map.Entry<String, String> item = it.next();
            String fileName = item.getKey();
            String downloadUrl = item.getValue();

            // On IOException the partial file is deleted and the entry kept, so the item ends as
            // unfinished. On My404Exception the entry is removed and counted as done, so a missing
            // URL does not block completion.
            try {
                downloadUrl(downloadUrl, path + "/" + fileName);
                it.remove();
                hasDataSize++;
            } catch (IOException e) {
                //下载失败，删除文件
                File delFile = new File(path + "/" + fileName);
                if (delFile.exists()) {
                    delFile.delete();
                }
            } catch (My404Exception e) {
                //下载失败，删除文件
                File delFile = new File(path + "/" + fileName);
                if (delFile.exists()) {
                    delFile.delete();
                }

                it.remove();
                hasDataSize++;
            }

            sendDownloadInfo(hasDataSize, alldata, groupId, childId);

            // The pause check runs only after a file ends, so a pause takes effect between files.
            if (!stateMap.get(childId)) {
                //用户临时停止或删除条目
                break;
            }
        }

        // Dropping the mark lets a later AddDownloadEvent start a fresh worker for this item.
        if (stateMap.containsKey(childId)) {
            stateMap.remove(childId);
        }


        // Example: 10 files with 2 IOException failures leave 2 entries, so the result is false. A
        // later run skips the 8 already on disk.
        if(downloadMap.size() > 0){
            //部分暂未下载
            EventBus.getDefault().post(new DownloadResultEvent(groupId, childId, false));
        }else{
            //全部下载完成
            EventBus.getDefault().post(new DownloadResultEvent(groupId, childId, true));
        }

    }


    private void sendDownloadInfo(int hasDataSize, int alldata, long groupId, long childId) {
        EventBus.getDefault().post(new DownloadingEvent(hasDataSize, alldata, groupId, childId));
    }


    /**
     * Exceptions from fetching or saving reach downloadData, which decides whether the file counts
     * as done.
     */
    private void downloadUrl(String downloadUrl, String filePath) throws IOException, My404Exception {

        DownloadHelper.saveAsFile(HttpsDownloadHelper.getStream(downloadUrl), filePath);

    }




    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops delivery to the destroyed service and lets EventBus release its reference.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Holds one progress reading, a current value and a maximum, for a group id and a child id. Every
 * field has a setter, so an instance can be updated in place. Nothing checks that nowProgress
 * stays between 0 and maxProgress.
 */
package com.peltevia.dic.event;

public class DownloadingEvent {

    private int maxProgress;
    private int nowProgress;
    private long groupId;
    private long childId;

    /**
     * The constructor takes nowProgress before maxProgress, the reverse of the field order, so new
     * DownloadingEvent(3, 10, g, c) means 3 of 10.
     */
    public DownloadingEvent(int nowProgress,int maxProgress,long groupId,long childId) {
        this.maxProgress = maxProgress;
        this.nowProgress = nowProgress;
        this.groupId = groupId;
        this.childId = childId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getNowProgress() {
        return nowProgress;
    }

    public void setNowProgress(int nowProgress) {
        this.nowProgress = nowProgress;
    }
}

/*
 * Holds a group id, a child id and a success flag, all fixed at construction. isSuccess returns
 * the flag exactly as it was passed in.
 */
package com.peltevia.dic.event;

public class DownloadResultEvent {

    private long groupId;
    private long childId;
    private boolean isSuccess;

    public DownloadResultEvent(long groupId, long childId, boolean isSuccess) {
        this.groupId = groupId;
        this.childId = childId;
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getChildId() {
        return childId;
    }
}

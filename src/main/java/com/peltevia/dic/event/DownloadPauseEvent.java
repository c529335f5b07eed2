/*
 * Holds a group id and a child id that the constructor sets once, with no setters to change them
 * later.
 */
package com.peltevia.dic.event;

/**
 * Description: 那些被暂停的下载
 */

public class DownloadPauseEvent {

    private long groupId;
    private long childId;

    public DownloadPauseEvent(long groupId,long childId){
        this.groupId = groupId;
        this.childId = childId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getChildId() {
        return childId;
    }
}

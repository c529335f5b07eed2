/*
 * Carries a group id, a child id and a sureAdd flag as one object. Both ids have setters and can
 * change after construction.
 */
package com.peltevia.dic.event;

public class AddDownloadEvent {

    private long groupId;
    private long childId;
    /**
     * This field has no setter, so only the constructor decides its value.
     */
    private boolean sureAdd;

    public AddDownloadEvent(long groupId,long childId,boolean sureAdd){
        this.groupId = groupId;
        this.sureAdd = sureAdd;
        this.childId = childId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }


    public boolean isSureAdd() {
        return sureAdd;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }
}

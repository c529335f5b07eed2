/*
 * Holds a group id and a child id. Both are set once by the constructor and are read only through
 * getters.
 */
package com.peltevia.dic.event;

public class CountDialogEvent {

    private long groupId;
    private long childId;

    public CountDialogEvent(long groupId,long childId){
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

/*
 * Pairs one MainTypeBean with its list of MiniTypeBean entries, which DownloadListAdapter reads as
 * one group row and its child rows. Both fields start null, and the setter stores the list
 * reference it is given.
 */
package com.peltevia.dic.mydownloader;

import com.peltevia.dic.bean.MainTypeBean;
import com.peltevia.dic.bean.MiniTypeBean;

import java.util.List;

public class DownloadAdapterBean {

    private MainTypeBean mainTypeBean;
    private List<MiniTypeBean> miniTypeBeanList;

    public MainTypeBean getMainTypeBean() {
        return mainTypeBean;
    }

    public void setMainTypeBean(MainTypeBean mainTypeBean) {
        this.mainTypeBean = mainTypeBean;
    }

    public List<MiniTypeBean> getMiniTypeBeanList() {
        return miniTypeBeanList;
    }

    public void setMiniTypeBeanList(List<MiniTypeBean> miniTypeBeanList) {
        this.miniTypeBeanList = miniTypeBeanList;
    }
}

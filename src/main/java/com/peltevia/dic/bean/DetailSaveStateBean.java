/*
 * Plain holder that groups an Intent, a list position and a WordBean so they can be kept and
 * restored together; it has no logic, and the empty constructor leaves position at 0 and both
 * references null.
 */
package com.peltevia.dic.bean;

import android.content.Intent;

public class DetailSaveStateBean {
    private Intent intent;
    private int position;
    private WordBean wordBean;

    public DetailSaveStateBean() {

    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public WordBean getWordBean() {
        return wordBean;
    }

    public void setWordBean(WordBean wordBean) {
        this.wordBean = wordBean;
    }
}

package com.peltevia.dic.bean;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One main category tab of the main menu: its picture and its label.
 */
public class MainClassCacheViewBean {

    private ImageView imageView;
    private TextView textView;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}

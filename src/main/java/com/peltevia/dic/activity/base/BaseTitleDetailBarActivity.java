/*
 * Gives a screen a shared title bar built from activity_base_title_bar. onCreate marks the status
 * bar translucent and wires the back, search, settings and orientation buttons to onClick.
 * Subclasses then fill the content frame with setContentLayout and label the bar with
 * setMainTitle. onClick finishes the screen, starts SettingActivity, or changes orientation and
 * posts a SwitchVhEvent so other components can follow the change.
 */
package com.peltevia.dic.activity.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevia.dic.R;
import com.peltevia.dic.activity.SettingActivity;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.event.SwitchVhEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一标题栏Activity，N个Activity都采用这个Activity作为模板
 * 1、提供成员变量的init（）方法
 * 2、处理回退、设置以及横竖屏切换按钮
 */
public class BaseTitleDetailBarActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout containerLayout;
    private TextView titleTv;
    /**
     * Protected so a subclass can hide a button or replace its listener after super.onCreate.
     */
    protected ImageView backBtn;
    protected ImageView searchBtn;
    protected ImageView setBtn;
    protected ImageView switchBtn;
    /**
     * Points only at the view from the latest setContentLayout call.
     */
    private View baseContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title_bar);
        // Uses |= so the translucent-status flag is added without clearing flags already present.
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // init depends on the layout set just above; called earlier, every lookup would return
        // null.
        init();
    }

    private void init() {
        containerLayout = (FrameLayout) findViewById(R.id.abtb_container);
        titleTv = (TextView) findViewById(R.id.abtb_tittle_tv);
        backBtn = (ImageView) findViewById(R.id.abtb_back_iv);
        backBtn.setOnClickListener(this);
        searchBtn = (ImageView) findViewById(R.id.abtb_search_btn);
        setBtn = (ImageView) findViewById(R.id.abtb_set_btn);
        switchBtn = (ImageView) findViewById(R.id.abtb_switch_vh_btn);
        searchBtn.setOnClickListener(this);
        setBtn.setOnClickListener(this);
        switchBtn.setOnClickListener(this);
    }

    /**
     * Needs init to have run, so call it after super.onCreate. Because the root is null, the XML
     * root's params are lost and MATCH_PARENT is applied in code. Repeated calls stack more
     * children in the frame instead of replacing the current one.
     */
    public void setContentLayout(int layout) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        baseContainer = inflater.inflate(layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        baseContainer.setLayoutParams(params);
        containerLayout.addView(baseContainer);
    }

    /**
     * The font and 29sp size change only when tibOrChin is 2. With other values the text changes
     * but the look does not, so a font set by a previous call with 2 stays in place.
     */
    public void setMainTitle(String title, int tibOrChin) {
        if ( tibOrChin == 2) {

            Typeface typeface = ( (DictionaryApplication)getApplication() ).getFontFace();

            titleTv.setTypeface(typeface);
            titleTv.setTextSize(29.0f);
        }

        titleTv.setText( title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abtb_back_iv:
                this.finish();
                break;
            case R.id.abtb_set_btn:
                startActivity(new Intent(this, SettingActivity.class));

                break;
            case R.id.abtb_switch_vh_btn:
                CommonMethod.changeScreenOrientation(this);
                // Posted after the orientation request so listeners on the default bus learn of
                // the switch.
                EventBus.getDefault().post( new SwitchVhEvent() );


                break;
            // Any other clicked id, the search button's included, is ignored here.
            default:
                break;

        }

    }
}

/*
 * Gives a screen a shared title bar. onCreate inflates the mid-style title-bar layout, makes the
 * status bar translucent and wires up the title-bar buttons. A subclass then calls
 * setContentLayout to put its own layout in the frame under the bar, and setMainTitle to set the
 * heading. Button clicks arrive in onClick, which closes the screen, opens settings, or changes
 * the screen orientation and posts a SwitchVhEvent on the default EventBus.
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
public class BaseTitleBarActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout containerLayout;
    private TextView titleTv;
    /**
     * Protected so subclasses can hide these buttons or give them new listeners once
     * super.onCreate has returned.
     */
    protected ImageView backBtn;
    protected ImageView searchBtn;
    protected ImageView setBtn;
    protected ImageView switchBtn;
    /**
     * Holds only the most recently added content view; earlier ones stay in the container but are
     * no longer referenced here.
     */
    private View baseContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title_bar_mid);
        // ORs the flag into the existing window flags, so flags that were set earlier are kept.
        getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Must run after setContentView, because every findViewById in init searches the layout
        // set just above.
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
     * Call only after onCreate has run init, since containerLayout is null until then. Inflating
     * with a null root drops the XML root's own layout params, so MATCH_PARENT params are set by
     * hand. Each call adds another child to the FrameLayout, on top of any earlier one.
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
     * Only tibOrChin == 2 switches the title to the application's font at 29sp. Any other value
     * keeps the typeface and size the view already has, including ones left by an earlier call
     * with 2.
     */
    public void setMainTitle(String title, int tibOrChin) {
        if ( tibOrChin == 2) {
            Typeface typeface = ( (DictionaryApplication)getApplication() ).getFontFace();

            titleTv.setTypeface(typeface);
            titleTv.setTextSize(29.0f);
        }

        titleTv.setText(title);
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
                // Lets subscribers on the default bus react to the orientation switch.
                EventBus.getDefault().post( new SwitchVhEvent() );


                break;
            // Clicks on any other id, the search button included, end here and do nothing unless a
            // subclass overrides onClick.
            default:
                break;

        }

    }
}

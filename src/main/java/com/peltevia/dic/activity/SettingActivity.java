/*
 * Runs the settings screen: it switches the interface language, shows and clears two cached data
 * folders, starts AboutUSWebActivity and TypeDownloadActivity, and refreshes the word categories
 * from the server. File sizing, folder deletion and the category requests run off the main thread
 * and report back through the one Handler field, whose message codes update the UI. The category
 * refresh is a chain: message 0 fetches main categories, their success fetches sub categories, and
 * their success restarts MainMenuActivity with isInitWord set. A failure in either request shows
 * one warning dialog. The lanMode field, read from SharedPreferencesHelper at creation, picks the
 * check mark shown and, for value 2, the Tibetan font on the labels.
 */
package com.peltevia.dic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.peltevia.dic.R;
import com.peltevia.dic.activity.base.BaseTitleBarActivity;
import com.peltevia.dic.application.DictionaryApplication;
import com.peltevia.dic.bean.JsonResultBean;
import com.peltevia.dic.bean.MainTypeBean;
import com.peltevia.dic.bean.MiniTypeBean;
import com.peltevia.dic.common.CommonMethod;
import com.peltevia.dic.db.DBManager;
import com.peltevia.dic.event.SwitchVhEvent;
import com.peltevia.dic.file.FileConstants;
import com.peltevia.dic.net.OkHttpClientManager;
import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseTitleBarActivity {

    /**
     * The three language rows each call confirmSwitch with their own code: 0 for the CN row, 1 for
     * EN, 2 for the Tib row.
     */
    private RelativeLayout switchCNBtn, switchTibBtn, switchENBtn;
    private ImageView languageModeCN, languageModeEN, languageModeTib;
    private LinearLayout cleanHomeDataBtn, cleanAllDataBtn, updateWordBtn, aboutUSBtn;
    private TextView homeSizeTv, allDataSizeTv, tibTv, switchLanTitleTv, typeDownloadTv, clearHomeCacheTv, clearAllDataTv, updateWordsTv, aboutUStv;

    /**
     * Folder of home-page pictures under the app's external files directory; cleanHomeData and a
     * successful sub-category refresh delete it.
     */
    private File homeFileDir;
    /**
     * Root data folder under the same external directory; cleanAllData deletes it and measures it
     * again.
     */
    private File allDataFile;
    /**
     * Language code saved in SharedPreferencesHelper: 0, 1 or 2, as showLanguageMode and the isTib
     * checks read it. It is set once in onCreate, and a confirmed switch saves a new code but does
     * not change this field.
     */
    private int lanMode;

    /**
     * Font taken from DictionaryApplication; tibTv always uses it, and the other labels use it
     * only when lanMode is 2.
     */
    private Typeface fontFace;

    /**
     * Message codes handled by the handler below. They start at 1, so they stay distinct from the
     * literal 0 that starts the category refresh.
     */
    private static final int GET_SIZE_SUCCESS = 1;
    private static final int DELETE_ALL_DATA_SUCCESS = 2;
    private static final int GET_MAIN_TYPE_SUCCESS = 3;
    private static final int GET_MAIN_TYPE_FAIL = 4;
    private static final int GET_MINI_TYPE_SUCCESS = 5;

    /**
     * The anonymous Handler keeps a reference to the activity, and the lint warning for that is
     * suppressed here. It is built on the main thread during construction, so every message posted
     * from worker threads or OkHttp callbacks is handled on the main thread, where views may be
     * touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // refresh main categories, then sub categories
                    new Thread() {
                        public void run() {
                            getMainType();
                        }
                    }.start();
                    break;
                case GET_SIZE_SUCCESS:
                    // The worker started in onResume sends a two-element array: index 0 is the
                    // home folder size and index 1 is the whole data folder size, both already
                    // formatted.
                    String[] sizes = (String[]) msg.obj;
                    //缓存大小
                    SharedPreferencesHelper.setHomeSize(SettingActivity.this, sizes[0]);
                    //所有缓存大小
                    SharedPreferencesHelper.setAllDataSize(SettingActivity.this, sizes[1]);

                    // If the formatted value is 12.5, the label reads "(12.5M)".
                    homeSizeTv.setText("(" + sizes[0] + "M)");
                    allDataSizeTv.setText("(" + sizes[1] + "M)");
                    break;
                case DELETE_ALL_DATA_SUCCESS:
                    // Closes the progress dialog that cleanAllData opened before it started
                    // deleting. The size shown is the one measured again after deletion.
                    cancelProgressDialog();
                    allDataSizeTv.setText("(" + msg.obj + "M)");
                    break;
                case GET_MAIN_TYPE_SUCCESS:
                    // Sub categories are fetched only after main categories are stored, so both
                    // tables are refreshed in this order.
                    new Thread() {
                        public void run() {
                            getMiniType();
                        }
                    }.start();
                    break;
                // Both requests report failure with this code, so a failure at either step closes
                // the progress dialog and shows the same warning. Tables already replaced stay
                // replaced.
                case GET_MAIN_TYPE_FAIL:
                    cancelProgressDialog();
                    // Value 2 is the Tibetan mode, and the dialog is told so through the extra
                    // constructor flag, as in the other dialogs on this screen.
                    boolean isTib = lanMode == 2;
                    String title = ((DictionaryApplication)getApplication()).getLanWord("lb0044");
                    String content = ((DictionaryApplication)getApplication()).getLanWord("lb0041");
                    String confirmText = ((DictionaryApplication)getApplication()).getLanWord("lb0034");
                    new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.WARNING_TYPE, isTib)
                            .setTitleText(title)
                            .setContentText(content)
                            .setConfirmText(confirmText)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                    break;
                case GET_MINI_TYPE_SUCCESS:
                    // Reached only after both category tables were replaced and the home pictures
                    // were deleted.
                    cancelProgressDialog();

                    Intent intent = new Intent(SettingActivity.this, MainMenuActivity.class);
                    // CLEAR_TOP drops the activities above an existing MainMenuActivity, and this
                    // screen is also finished. The extra tells MainMenuActivity the words were
                    // just set up again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isInitWord", true);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called here, again in onResume, and on every SwitchVhEvent, so its effect is reapplied
        // each time the screen returns or the event arrives.
        changeVh();

        setContentLayout(R.layout.activity_setting);

        fontFace = ((DictionaryApplication)getApplication()).getFontFace();

        // Must be read before init, because handlerTib inside init checks lanMode to choose the
        // label fonts.
        this.lanMode = SharedPreferencesHelper.getLanType(this);
        init();
        showLanguageMode(lanMode);
    }

    private void init() {
        // Labels come from getLanWord keys, not Android string resources. The language-switch
        // dialogs in confirmSwitch are the exception and use resources.
        String termSettings = ((DictionaryApplication)getApplication()).getLanWord("lb0018");
        setMainTitle(termSettings, SharedPreferencesHelper.getLanType(this));

        // Only the paths are built here. The folders are measured in onResume and deleted by the
        // clean actions.
        this.homeFileDir = new File(getExternalFilesDir(null).getAbsolutePath() + FileConstants.HOME_PAGE_PIC_PATH);
        this.allDataFile = new File(getExternalFilesDir(null).getAbsolutePath() + FileConstants.ALL_DATA_FOLDER);

        typeDownloadTv = (TextView) findViewById(R.id.as_handle_tib_tv1);
        typeDownloadTv.setText(((DictionaryApplication)getApplication()).getLanWord("lb0044"));

        clearHomeCacheTv = (TextView) findViewById(R.id.as_handle_tib_tv2);
        clearHomeCacheTv.setText(((DictionaryApplication)getApplication()).getLanWord("lb0045"));

        clearAllDataTv = (TextView) findViewById(R.id.as_handle_tib_tv3);
        clearAllDataTv.setText(((DictionaryApplication)getApplication()).getLanWord("lb0046"));

        updateWordsTv = (TextView) findViewById(R.id.as_handle_tib_tv4);
        updateWordsTv.setText(((DictionaryApplication)getApplication()).getLanWord("lb0022"));

        switchLanTitleTv = (TextView) findViewById(R.id.as_switch_title);
        switchLanTitleTv.setText(((DictionaryApplication)getApplication()).getLanWord("lb0028"));

        aboutUStv = (TextView) findViewById(R.id.as_handle_tib_tv5);
        aboutUStv.setText(((DictionaryApplication)getApplication()).getLanWord("lb0030"));

        tibTv = (TextView) findViewById(R.id.as_tib_switch_tv);
        tibTv.setTypeface(fontFace);

        languageModeCN = (ImageView) findViewById(R.id.as_l1);
        languageModeEN = (ImageView) findViewById(R.id.as_l3);
        languageModeTib = (ImageView) findViewById(R.id.as_l2);

        homeSizeTv = (TextView) findViewById(R.id.as_home_size);
        allDataSizeTv = (TextView) findViewById(R.id.as_all_data_size);
        switchCNBtn = (RelativeLayout) findViewById(R.id.as_cn_ca);
        switchENBtn = (RelativeLayout) findViewById(R.id.as_en_ca);
        // Kept local because only its click listener is needed after setup.
        RelativeLayout downloadBtn = (RelativeLayout) findViewById(R.id.as_type_download);
        switchTibBtn = (RelativeLayout) findViewById(R.id.as_tib_ca);
        updateWordBtn = (LinearLayout) findViewById(R.id.as_update_word_ca);
        cleanHomeDataBtn = (LinearLayout) findViewById(R.id.as_clean_home_data);
        cleanAllDataBtn = (LinearLayout) findViewById(R.id.as_clean_all_data);
        aboutUSBtn = (LinearLayout) findViewById(R.id.as_about_us);

        // Each listener is this activity, so every click goes through onClick below.
        switchCNBtn.setOnClickListener(this);
        switchENBtn.setOnClickListener(this);
        switchTibBtn.setOnClickListener(this);
        updateWordBtn.setOnClickListener(this);
        cleanHomeDataBtn.setOnClickListener(this);
        cleanAllDataBtn.setOnClickListener(this);
        aboutUSBtn.setOnClickListener(this);
        downloadBtn.setOnClickListener(this);

        handlerTib();
    }

    /**
     * Shows only the check mark for the current language. A value outside 0 to 2 matches no case
     * and leaves the marks as the layout set them.
     */
    private void showLanguageMode(int lanMode) {
        switch (lanMode) {
            case 0:
                languageModeCN.setVisibility(View.VISIBLE);
                languageModeEN.setVisibility(View.GONE);
                languageModeTib.setVisibility(View.GONE);
                break;
            case 1:
                languageModeCN.setVisibility(View.GONE);
                languageModeEN.setVisibility(View.VISIBLE);
                languageModeTib.setVisibility(View.GONE);
                break;
            case 2:
                languageModeCN.setVisibility(View.GONE);
                languageModeEN.setVisibility(View.GONE);
                languageModeTib.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first, and then the ids of this screen are matched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.as_cn_ca:
                // Nothing changes until the user confirms in the dialog that confirmSwitch opens.
                confirmSwitch(0);
                break;
            case R.id.as_en_ca:
                confirmSwitch(1);
                break;
            case R.id.as_tib_ca:
                confirmSwitch(2);
                break;
            case R.id.as_update_word_ca:
                // The progress dialog stays open until a handler case closes it: the failure case
                // or GET_MINI_TYPE_SUCCESS, unless the chain never reaches them.
                showProgressDialog();

                // The handler is passed along, so results of the word data work can come back as
                // messages to it.
                CommonMethod.getInitWordData(this, handler, true);
                break;
            case R.id.as_clean_home_data:
                cleanHomeData();
                break;
            case R.id.as_clean_all_data:
                cleanAllData();
                break;
            case R.id.as_about_us:
                startActivity(new Intent(this, AboutUSWebActivity.class));
                break;
            case R.id.as_type_download:
                startActivity(new Intent(this, TypeDownloadActivity.class));
                break;
        }
    }

    /**
     * Applies the Tibetan font and a 24 sp size to the six text labels only in mode 2. Other modes
     * keep the layout's font and size.
     */
    private void handlerTib() {
        if (lanMode == 2) {
            switchLanTitleTv.setTypeface(fontFace);
            switchLanTitleTv.setTextSize(24);

            typeDownloadTv.setTypeface(fontFace);
            typeDownloadTv.setTextSize(24);

            clearHomeCacheTv.setTypeface(fontFace);
            clearHomeCacheTv.setTextSize(24);

            clearAllDataTv.setTypeface(fontFace);
            clearAllDataTv.setTextSize(24);

            updateWordsTv.setTypeface(fontFace);
            updateWordsTv.setTextSize(24);

            aboutUStv.setTypeface(fontFace);
            aboutUStv.setTextSize(24);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        changeVh();

        // Measuring folders can be slow, so it runs on a worker thread and the result goes to the
        // handler as GET_SIZE_SUCCESS.
        new Thread() {
            @Override
            public void run() {
                double homeSize = CommonMethod.getFileSize(homeFileDir);
                double allSize = CommonMethod.getFileSize(allDataFile);

                Message msg = handler.obtainMessage(GET_SIZE_SUCCESS);
                msg.obj = new String[]{CommonMethod.formatDouble(homeSize), CommonMethod.formatDouble(allSize)};
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * The dialog text is in the target language, not the current one. For example, tapping the Tib
     * row while in mode 0 shows the _tib strings with the Tibetan flag set.
     */
    private void confirmSwitch(final int type) {
        String title = "";
        String content = "";
        String btnPositive = "";
        String btnNegative = "";

        switch (type) {
            case 0:
                title = getString(R.string.sa_switch_dialog_title_cn);
                content = getString(R.string.sa_switch_dialog_content_cn);
                btnPositive = getString(R.string.sa_switch_dialog_confirm_cn);
                btnNegative = getString(R.string.sa_switch_dialog_cancel_cn);
                break;
            case 1:
                title = getString(R.string.sa_switch_dialog_title_en);
                content = getString(R.string.sa_switch_dialog_content_en);
                btnPositive = getString(R.string.sa_switch_dialog_confirm_en);
                btnNegative = getString(R.string.sa_switch_dialog_cancel_en);
                break;
            case 2:
                title = getString(R.string.sa_switch_dialog_title_tib);
                content = getString(R.string.sa_switch_dialog_content_tib);
                btnPositive = getString(R.string.sa_switch_dialog_confirm_tib);
                btnNegative = getString(R.string.sa_switch_dialog_cancel_tib);
                break;
        }

        SweetAlertDialog sweetAlertDialog;

        // Only the Tibetan target uses the three-argument constructor with true; the other two use
        // the default dialog.
        if (type == 2) {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE, true);
        } else {
            sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        }

        sweetAlertDialog.setTitleText(title).setContentText(content)
                .setCancelText(btnNegative)
                .setConfirmText(btnPositive)
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Saves the chosen code, then finishes this screen. The new language takes
                        // effect wherever the saved type is read next, not on this screen.
                        SharedPreferencesHelper.setLanType(SettingActivity.this, type);

                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                })
                .show();
    }

    private void cleanHomeData() {
        // The wording follows the current lanMode, unlike the language-switch dialog.
        boolean isTib = lanMode == 2;
        String title = ((DictionaryApplication)getApplication()).getLanWord("lb0044");
        String content = ((DictionaryApplication)getApplication()).getLanWord("lb0047");
        String btnNegative = ((DictionaryApplication)getApplication()).getLanWord("lb0035");
        String btnPositive = ((DictionaryApplication)getApplication()).getLanWord("lb0015");

        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE, isTib)
                .setTitleText(title)
                .setContentText(content)
                .setCancelText(btnNegative)
                .setConfirmText(btnPositive)
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // Runs on the main thread inside the click listener, unlike cleanAllData,
                        // which deletes on a worker. The stored home size is then reset to "0.0"
                        // without measuring again.
                        CommonMethod.deleteFile(getExternalFilesDir(null).getAbsolutePath() + FileConstants.HOME_PAGE_PIC_PATH);
                        SharedPreferencesHelper.setHomeSize(SettingActivity.this, "0.0");

                        // Unlike the refresh chain, this restart sets no isInitWord extra.
                        Intent intent = new Intent(SettingActivity.this, MainMenuActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Asks for confirmation, then shows a progress dialog and deletes the data folder on a worker
     * thread. The handler case DELETE_ALL_DATA_SUCCESS closes the dialog.
     */
    private void cleanAllData() {
        boolean isTib = lanMode == 2;
        String title = ((DictionaryApplication)getApplication()).getLanWord("lb0044");
        String content = ((DictionaryApplication)getApplication()).getLanWord("lb0047");
        String btnNegative = ((DictionaryApplication)getApplication()).getLanWord("lb0035");
        String btnPositive = ((DictionaryApplication)getApplication()).getLanWord("lb0015");

        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE, isTib)
                .setTitleText(title)
                .setContentText(content)
                .setCancelText(btnNegative)
                .setConfirmText(btnPositive)
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        showProgressDialog();
                        new Thread() {
                            public void run() {
                                //删除文件目录
                                CommonMethod.deleteFile(getExternalFilesDir(null).getAbsolutePath() + FileConstants.ALL_DATA_FOLDER);
                                // Measures the folder again instead of writing zero, so the stored
                                // and shown size is whatever remains after the delete.
                                String size = CommonMethod.formatDouble(CommonMethod.getFileSize(allDataFile));
                                SharedPreferencesHelper.setAllDataSize(SettingActivity.this, size);

                                Message msg = handler.obtainMessage(DELETE_ALL_DATA_SUCCESS);
                                msg.obj = size;
                                handler.sendMessage(msg);
                            }
                        }.start();
                    }
                })
                .show();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Drops only the messages still queued at this moment, for example a size update or a
        // category result not yet handled. Messages sent after this point are still delivered.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onEventMainThread(SwitchVhEvent event) {
        changeVh();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the screen, and EventBus rejects registering the same
        // subscriber twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Paired with the registration in onStart, so the bus stops holding the activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The request is queued through OkHttpClientManager and its callback runs on an OkHttp thread,
     * so the result only reaches the UI through the handler.
     */
    private void getMainType() {
        final String url = "https://lexicon-server.example/api/api-category?mode=1";
        OkHttpClientManager.getInstance(this).enqueueGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(GET_MAIN_TYPE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();
                    JsonResultBean resultBean = JSONObject.parseObject(json, JsonResultBean.class);
                    int code = resultBean.getCode();
                    // Only code 0 counts as success. Another code, or a body that is not the
                    // expected JSON, ends the refresh as a failed request does.
                    if (code == 0) {
                        // The data field of the result is parsed as a JSON array of main
                        // categories.
                        List<MainTypeBean> mainTypeBeans = JSONObject.parseArray(resultBean.getData(), MainTypeBean.class);

                        // Delete and insert are two separate calls. If parsing failed above, the
                        // table is untouched; if the insert throws, the catch reports failure
                        // after the old rows are already gone.
                        DBManager.getInstance(SettingActivity.this).deleteAllMainType();
                        DBManager.getInstance(SettingActivity.this).insertMainTypeBeanList(mainTypeBeans);

                        handler.sendEmptyMessage(GET_MAIN_TYPE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_MAIN_TYPE_FAIL);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(GET_MAIN_TYPE_FAIL);
                }
            }
        });
    }

    private void getMiniType() {
        // Same request and parsing pattern as getMainType, with mode=2 and the sub-category table.
        String url = "https://lexicon-server.example/api/api-category?mode=2";

        OkHttpClientManager.getInstance(this).enqueueGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure reuses the main-category code, so the user sees the same warning dialog
                // at either step.
                handler.sendEmptyMessage(GET_MAIN_TYPE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String json = response.body().string();

                    JsonResultBean resultBean = JSONObject.parseObject(json, JsonResultBean.class);
                    int code = resultBean.getCode();

                    if (code == 0) {
                        List<MiniTypeBean> miniTypeBeanList = JSONObject.parseArray(resultBean.getData(), MiniTypeBean.class);

                        DBManager.getInstance(SettingActivity.this).deleteAllMiniType();
                        DBManager.getInstance(SettingActivity.this).insertMiniTypeBeanList(miniTypeBeanList);

                        // The home pictures are deleted and the stored home size is set to "0.0"
                        // only when the sub categories were stored, before the success message
                        // restarts the main menu.
                        CommonMethod.deleteFile(getExternalFilesDir(null).getAbsolutePath() + FileConstants.HOME_PAGE_PIC_PATH);
                        SharedPreferencesHelper.setHomeSize(SettingActivity.this, "0.0");

                        handler.sendEmptyMessage(GET_MINI_TYPE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_MAIN_TYPE_FAIL);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(GET_MAIN_TYPE_FAIL);
                }
            }
        });
    }
}

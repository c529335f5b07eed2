package com.peltevia.dic.activity.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.peltevia.dic.sharedpre.SharedPreferencesHelper;

/**
 * Base of every screen with a stored orientation. It extends the platform Activity, whose
 * onRetainNonConfigurationInstance the main menu and the detail screen override.
 */
public class BaseActivity extends Activity {

    private ProgressDialog progressDialog;

    /**
     * Requests the stored orientation (0 landscape, 1 portrait) when the current one differs, and
     * answers whether it did; a request recreates the activity.
     */
    public boolean changeVh() {
        int orientationType = SharedPreferencesHelper.getScreenOrientation(this);
        int orientation = getResources().getConfiguration().orientation;
        if (orientationType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return true;
        } else if (orientationType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

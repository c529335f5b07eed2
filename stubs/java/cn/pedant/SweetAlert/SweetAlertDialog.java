/*
 * Stand-in for the SweetAlertDialog library (cn.pedant.SweetAlert): the published 1.3 lacks the
 * (Context, int, boolean) constructor this app calls, so this small replacement gives the members
 * the app uses: a plain dialog with a title, a text and one or two buttons. The boolean asks for
 * Tibetan text, shown in the app's Tibetan font (assets/himalaya.ttf). No animation.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public static final int WARNING_TYPE = 3;

    private final TextView titleTv;
    private final TextView contentTv;
    private final Button cancelBtn;
    private final Button confirmBtn;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        this(context, alertType, false);
    }

    public SweetAlertDialog(Context context, int alertType, boolean isTib) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleTv = new TextView(context);
        titleTv.setId(android.R.id.title);
        titleTv.setTextSize(20);
        contentTv = new TextView(context);
        contentTv.setId(android.R.id.message);
        cancelBtn = new Button(context);
        cancelBtn.setId(android.R.id.button2);
        cancelBtn.setVisibility(View.GONE);
        cancelBtn.setOnClickListener(this);
        confirmBtn = new Button(context);
        confirmBtn.setId(android.R.id.button1);
        confirmBtn.setText(android.R.string.ok);
        confirmBtn.setOnClickListener(this);
        if (isTib) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
            for (TextView tv : new TextView[]{titleTv, contentTv, cancelBtn, confirmBtn}) {
                tv.setTypeface(typeface);
            }
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancelBtn);
        buttons.addView(confirmBtn);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(titleTv);
        root.addView(contentTv);
        root.addView(buttons);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleTv.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentTv.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelBtn.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmBtn.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancelBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    /**
     * A button without its own listener just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        OnSweetClickListener listener = v == confirmBtn ? confirmClickListener : cancelClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}

/*
 * Shows one app-wide, non-cancelable consent dialog with two buttons and two tappable ranges in
 * its message text. A lazily built single instance owns the current AlertDialog and one listener,
 * so all callers share both. showConnectDialog builds and shows a fresh dialog on each call.
 * Cancel and confirm dismiss it before forwarding to the listener, while link taps forward without
 * closing it.
 */
package com.calrevex.android.lifers.shell.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.R;

/**
 * @Decription : 普通提示框
 */
public class PrivateDialog {

    /**
     * Single shared instance; it outlives any activity that shows the dialog.
     */
    private static PrivateDialog instance;

    private AlertDialog tipDialog;

    private String title = "温馨提示";

    private String message;

    private String sure;

    private String cancel;

    private OnTipItemClickListener listener;

    /**
     * Time of the last cancel tap, read from elapsedRealtime; it stays 0 until one happens.
     */
    private float clickTimer = 0;

    /**
     * Double-checked creation, so concurrent first calls build only one instance.
     */
    public static PrivateDialog getInstance() {
        if (instance == null) {
            synchronized (PrivateDialog.class) {
                if (instance == null) {
                    instance = new PrivateDialog();
                }
            }
        }
        return instance;
    }

    public void showConnectDialog(Context mContext) {
        // Closes any previous dialog before the throttle check, so even a skipped call leaves
        // nothing showing.
        dismiss();
        // Blocks re-showing within 500 ms of a cancel tap. If cancel was tapped at 10000 ms, a
        // call at 10300 ms gives 300 < 500 and shows nothing, while a call at 10600 ms goes ahead.
        if (SystemClock.elapsedRealtime() - clickTimer < 500) {
            return;
        }
        tipDialog = new AlertDialog.Builder(mContext).create();
        tipDialog.setCanceledOnTouchOutside(false);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.klqq_private_dialog, null, false);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogMessage = dialogView.findViewById(R.id.dialog_message);
        TextView cancel = dialogView.findViewById(R.id.dialog_cancel);
        Button confirg = dialogView.findViewById(R.id.dialog_confirg);
        // -----添加点击文字
        SpannableStringBuilder builder = new SpannableStringBuilder(dialogMessage.getText().toString());
        //点击文字事件
        ClickableSpan clickPrivacyReferent = new Clickable(mContext, 1);
        // Offsets index the layout's message text with an exclusive end, so the spans cover
        // characters 142–147 and 149–154. The text must be at least 155 characters long or setSpan
        // throws, and any change to that string needs these numbers moved.
        builder.setSpan(clickPrivacyReferent, 142, 148, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickServiceReferent = new Clickable(mContext, 2);
        builder.setSpan(clickServiceReferent, 149, 155, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        dialogMessage.setText(builder);
        // Without a link movement method, taps on the spans would never reach Clickable.onClick.
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancel sets the timer, so the throttle applies after declining but not
                // after confirming.
                clickTimer = SystemClock.elapsedRealtime();
                tipDialog.dismiss();
                if (listener != null) {
                    listener.cancelClick();
                }
            }
        });

        confirg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                if (listener != null) {
                    listener.sureClick();
                }
            }
        });
        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the search key is consumed. Other keys, back included, fall through, and
                // setCancelable(false) keeps back from closing the dialog.
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        tipDialog.getWindow().setBackgroundDrawableResource(android.R.color.holo_blue_bright);
        // Replacing the window content after show keeps the custom view in place of the layout the
        // AlertDialog installs when first shown.
        tipDialog.show();
        tipDialog.setCancelable(false);
        tipDialog.getWindow().setContentView(dialogView);

        //Dialog 宽度设为屏幕宽度的 0.8
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = tipDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a display 1080 px wide gives a dialog 864 px wide; the height keeps its
        // current value.
        p.width = (int) (display.getWidth() * 0.8);
        tipDialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Inner rather than static, so onClick reads the outer listener at tap time; mNum 1 routes to
     * userClick, and any other value routes to termsClick.
     */
    class Clickable extends ClickableSpan {

        Context mContext;

        Integer mNum;

        public Clickable() {
        }

        public Clickable(Context context, Integer num) {
            super();
            this.mContext = context;
            this.mNum = num;
        }

        @Override
        public void onClick(View widget) {
            // 自定义打开地址
            if (listener != null) {
                if (mNum == 1) {
                    listener.userClick();
                } else {
                    listener.termsClick();
                }
            }
        }

        /**
         * Colors both link ranges from mContext and turns off the underline that ClickableSpan
         * draws by default.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //可以设定文字颜色
            ds.setColor(ContextCompat.getColor(mContext, R.color.bsdxg_private_text_color));
            //是否加下划线
            ds.setUnderlineText(false);
        }
    }

    /**
     * Clears the reference after closing, so repeated calls do nothing and the old dialog's
     * context is not kept.
     */
    public void dismiss() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
            tipDialog = null;
        }
    }

    /**
     * Returns this for chaining; passing null stops every callback, since the buttons and links
     * check for null first.
     */
    public PrivateDialog setOnTipItemClickListener(OnTipItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public PrivateDialog title(String title) {
        this.title = title;
        return this;
    }

    public PrivateDialog message(String message) {
        this.message = message;
        return this;
    }

    public PrivateDialog sure(String sure) {
        this.sure = sure;
        return this;
    }

    public PrivateDialog cancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    /**
     * Same as showConnectDialog.
     */
    public void create(Context mContext) {
        showConnectDialog(mContext);
    }

    /**
     * cancelClick and sureClick run after the dialog is dismissed, while userClick and termsClick
     * run from link taps with the dialog still open.
     */
    public interface OnTipItemClickListener {

        void cancelClick();

        void sureClick();

        void userClick();

        void termsClick();
    }
}

/*
 * Builds a dialog with a fluent builder: message, sure and cancle set the texts, the listener
 * receives clicks, and create fills the layout and shows it. Two clickable links are appended to
 * the message on a new line, with a connector between them. Both buttons dismiss the dialog before
 * calling the listener. Nothing else closes it.
 */
package fj.scan.hlive.activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixletra.hlive.R;

/**
 * 首次启动的隐私提示框：同意、退出，以及《服务协议》《隐私政策》两个链接
 */
public class PrivateDialog {
    /**
     * These stay null until set. An empty or null message falls back to R.string.welcomeinfo,
     * while a null sure or cancle leaves that button without text.
     */
    private String message, sure, cancle;
    private OnTipItemClickListener listener;

    public interface OnTipItemClickListener {
        void cancleClick();

        void sureClick();

        void userClick();

        void termsClick();
    }

    /**
     * Each call makes a new builder; no instance is shared.
     */
    public static PrivateDialog getInstace() {
        return new PrivateDialog();
    }

    public PrivateDialog message(String message) {
        this.message = message;
        return this;
    }

    public PrivateDialog sure(String sure) {
        this.sure = sure;
        return this;
    }

    public PrivateDialog cancle(String cancle) {
        this.cancle = cancle;
        return this;
    }

    /**
     * The two links and both buttons call this listener, so it has to be set before create shows
     * the dialog.
     */
    public PrivateDialog setOnTipItemClickListener(OnTipItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog create(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(R.layout.activity_private_dialog);
        // With this off, the back key and touches outside do not close the dialog; only the two
        // buttons do.
        dialog.setCancelable(false);
        SpannableStringBuilder text = new SpannableStringBuilder(
                TextUtils.isEmpty(message) ? activity.getString(R.string.welcomeinfo) : message);
        text.append("\n");
        // The first link reports userClick and the second reports termsClick.
        appendLink(text, "《服务协议》", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.userClick();
            }
        });
        text.append("和");
        appendLink(text, "《隐私政策》", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.termsClick();
            }
        });
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_sava_dialog_message);
        tvMessage.setText(text);
        // Without LinkMovementMethod, the ClickableSpans in the text would not receive taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sava_dialog_confirg);
        tvSure.setText(sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener can open another screen or finish
                // the activity.
                dialog.dismiss();
                listener.sureClick();
            }
        });
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_sava_dialog_cancel);
        tvCancel.setText(cancle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.cancleClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Spans exactly the characters just appended. For example, text of length 10 followed by a
     * 6-character link gets a span over 10 to 16. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
     * later, such as the connector, outside the link.
     */
    private static void appendLink(SpannableStringBuilder text, String link, ClickableSpan span) {
        int start = text.length();
        text.append(link);
        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

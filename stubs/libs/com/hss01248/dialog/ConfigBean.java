// Stand-in for the dialog library's dialog settings (returned by the d_2 builders; the app chains
// k(Activity), h(cancelable, outsideCancelable), a(button texts) and shows it with tj()).
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hss01248.dialog.b.a_2;
import com.hss01248.dialog.d.b;
import com.hss01248.dialog.d.c;

import java.util.List;

public class ConfigBean {
    static final int LOADING = 0, ALERT = 1, PROGRESS = 2, LIST = 3;

    final int kind;
    CharSequence title;
    CharSequence msg;
    boolean horizontal;
    b alertListener;
    List<a_2> items;
    CharSequence bottomText;
    c itemListener;
    Activity activity;
    boolean cancelable = true;
    boolean outsideCancelable = true;
    CharSequence text1 = "";
    CharSequence text2 = "";

    ConfigBean(int kind) {
        this.kind = kind;
    }

    public ConfigBean k(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ConfigBean h(boolean cancelable, boolean outsideCancelable) {
        this.cancelable = cancelable;
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public ConfigBean a(CharSequence text1, CharSequence text2) {
        this.text1 = text1;
        this.text2 = text2;
        return this;
    }

    public Dialog tj() {
        Context ctx = activity != null ? activity : d_2.Oy;
        Dialog dialog;
        if (kind == LOADING || kind == PROGRESS) {
            ProgressDialog pd = new ProgressDialog(ctx);
            pd.setMessage(kind == LOADING ? title : msg);
            if (kind == PROGRESS) {
                pd.setProgressStyle(horizontal ? ProgressDialog.STYLE_HORIZONTAL : ProgressDialog.STYLE_SPINNER);
                pd.setMax(100);
            }
            dialog = pd;
        } else if (kind == ALERT) {
            // 两个按钮都没给文字时用默认文字；只给一个时另一个不显示
            if (TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2)) {
                text1 = "取消";
                text2 = "确定";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg);
            if (!TextUtils.isEmpty(text1)) {
                builder.setNegativeButton(text1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        alertListener.tk();
                    }
                });
            }
            if (!TextUtils.isEmpty(text2)) {
                builder.setPositiveButton(text2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        alertListener.tl();
                    }
                });
            }
            dialog = builder.create();
        } else {
            final ArrayAdapter<a_2> adapter = new ArrayAdapter<a_2>(ctx, android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView v = (TextView) super.getView(position, convertView, parent);
                    a_2 item = getItem(position);
                    v.setText(item.text);
                    v.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                    return v;
                }
            };
            dialog = new AlertDialog.Builder(ctx).setTitle(title)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            itemListener.c(adapter.getItem(which).text, which);
                        }
                    })
                    .setNegativeButton(bottomText, null).create();
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
        if (kind == LOADING) {
            d_2.loading = dialog;
        }
        return dialog;
    }
}

/*
 * Small helpers: reading the app's version name, showing or hiding a clear icon from an EditText's
 * contents, and converting dp to pixels.
 */
package com.talvetra.city.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 常用小方法。
 */
public class MyMethod {

    //获取版本名
    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package returns an empty string instead of an exception.
            return "";
        }
    }

    //输入框有内容时显示清除图标，没内容时隐藏（图标点击由界面处理）
    public static void clearText(EditText editText, final ImageView clear) {
        // Set once before any edit, so text already in the field shows the icon. INVISIBLE keeps
        // the icon's space in the layout.
        clear.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    //dp转px
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds positive values to the nearest pixel: 7 dp at density 1.5 gives 10.5 +
        // 0.5 = 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Builds the app's common dialogs and passes each user choice back as a string through
 * OnDialogClickListener.resultString: an empty string for a plain confirmation, the edited text,
 * the chosen index, or a yyyy-MM-dd date. One shared instance serves all callers. The progress
 * dialog is held in a static field, so cancelProgress closes whichever one showProgress opened
 * last.
 */
package com.talvetra.city.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvetra.city.R;
import com.talvetra.city.base.iface.BackTaskListener;
import com.talvetra.city.base.iface.OnDialogClickListener;

public class MyDialog {
    private static MyDialog instance;
    /**
     * Holds only the most recently shown progress dialog, because each showProgress call replaces
     * it.
     */
    private static ProgressDialog dialog = null;
    private String sure = "确认";
    private String cancel = "取消";

    public static MyDialog getInstance() {
        if (instance == null) {
            instance = new MyDialog();
        }
        return instance;
    }

    /**
     * 基础对话框，确认时返回 resultString ""
     */
    public void show(Context context, String title, String msg, final OnDialogClickListener onDialogClickListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(sure, (DialogInterface dialog, int which) -> {
                    // The confirm button carries no data, so an empty string means the user
                    // agreed. The cancel button has no listener, and the callback is not called
                    // when it is pressed.
                    onDialogClickListener.resultString("");
                }).setNegativeButton(cancel, null).show();
    }


    /**
     * 修改文本对话框，确认时返回输入的文本
     */
    public void showChangeText(Context context, String title, String content, final OnDialogClickListener onDialogClickListener) {
        final AppCompatEditText editText = new AppCompatEditText(context);
        editText.setText(content);
        // The edit box is inset 64 on the left and right, with no spacing above or below.
        new AlertDialog.Builder(context).setTitle(title).setView(editText, 64, 0, 64, 0)
                .setPositiveButton(sure, (DialogInterface dialog, int which) -> {
                    String newContent = editText.getText().toString();
                    // An empty entry never reaches the listener; the user sees a toast instead.
                    if ("".equals(newContent)) {
                        MyToast.showShort(context, "内容为空，未做任何修改");
                    } else {
                        onDialogClickListener.resultString(editText.getText().toString());
                    }
                }).setNegativeButton(cancel, null).show();
    }

    /**
     * 选择对话框，点击选项后返回 resultString String.valueOf(which)
     */
    public void showSelect(Context context, String title, String[] strs, int position, final OnDialogClickListener onDialogClickListener) {
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(strs, position, (DialogInterface dialog, int which) -> {
            // Reports the zero-based index, so picking the third entry yields "2". The dialog is
            // then dismissed explicitly.
            onDialogClickListener.resultString(String.valueOf(which));
            dialog.dismiss();
        }).setNegativeButton(cancel, null).show();
    }


    /**
     * 显示日期选择对话框，返回 resultString 格式：yyyy-MM-dd
     */
    public void showDate(AppCompatActivity activity, int year, int month, int day, final OnDialogClickListener onDialogClickListener) {
        // Any year before 1910 resets the start date to 1 January 1910.
        if (year < 1910) {
            year = 1910;
            month = 1;
            day = 1;
        }
        // The picker counts months from zero, so month is passed in as month - 1, and monthOfYear
        // + 1 is written back out.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((DatePickerDialog newDatePickerDialog, int setYear, int monthOfYear, int dayOfMonth) -> {
            Log.i("Dialog",setYear+"|"+monthOfYear+"|"+dayOfMonth);
            String monthStr=null;
            String dayStr=null;
            // Month and day are zero-padded to two digits, so year 2016, monthOfYear 2 and day 5
            // give "2016-03-05".
            if(monthOfYear+1<10){
                monthStr="0"+String.valueOf(monthOfYear+1);
            }else{
                monthStr=String.valueOf(monthOfYear+1);
            }
            if(dayOfMonth<10){
                dayStr="0"+String.valueOf(dayOfMonth);
            }else{
                dayStr=String.valueOf(dayOfMonth);
            }
            onDialogClickListener.resultString(setYear + "-" + monthStr + "-" + dayStr);
        }, year, month - 1, day);
        // The range starts at 1910, so the fallback year above lies inside it.
        datePickerDialog.setYearRange(1910, Integer.valueOf(MyDate.getNowYear()));
        datePickerDialog.show(activity.getSupportFragmentManager(), "");
    }

    public void showProgress(Context context, BackTaskListener backTaskListener) {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can cancel the spinner, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setTitle(context.getApplicationContext().getResources().getString(R.string.app_name));
        dialog.setMessage(context.getApplicationContext().getResources().getString(R.string.loading));
        dialog.setOnCancelListener((DialogInterface newDialog) -> {
            MyDialog.this.cancelProgress();
        });
        dialog.show();
        // doBack runs right after show on the calling thread. The spinner stays up until
        // cancelProgress is called or the user presses back.
        backTaskListener.doBack();
    }

    /**
     * Does nothing when no progress dialog has been shown yet.
     */
    public void cancelProgress() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}

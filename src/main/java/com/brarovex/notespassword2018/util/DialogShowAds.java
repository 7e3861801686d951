package com.brarovex.notespassword2018.util;

import android.app.Dialog;
import android.content.Context;

import com.brarovex.notespassword2018.R;

/**
 * Asks whether to leave the app; the caller gives btn_yes_exit its action.
 */
public class DialogShowAds {
    private Context context;
    public Dialog dialog;

    public DialogShowAds(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_show_ads);
        dialog.show();
    }
}

/*
 * Dialog button listener that keeps the Internal_Store_Activity it was made for; its onClick takes
 * no action on the click.
 */
package com.velvatra.fileexplorer.free.all_activities;

import android.content.DialogInterface;

class InternalStoreClickListener1 implements DialogInterface.OnClickListener {
    final Internal_Store_Activity activity;

    InternalStoreClickListener1(Internal_Store_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

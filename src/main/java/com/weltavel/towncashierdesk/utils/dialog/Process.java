package com.weltavel.towncashierdesk.utils.dialog;

import android.content.Context;

/**
 * Static holder for one shared loading dialog.
 */
public class Process {

    private static ProcessDialog mProgressDialog = null;


    public Process(){

    }

    /**
     * Each call creates a new dialog and overwrites the reference, so only the latest one can be
     * dismissed here.
     */
    public static void showProcessDialog(Context context){
        mProgressDialog = new ProcessDialog(context);
        mProgressDialog.show();
    }

    public static void dismissProcessDialog(){
        if (mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public static boolean isShow(){
        return mProgressDialog != null && mProgressDialog.isShowing();
    }
}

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
     * Each call dismisses any dialog still showing before creating a new one, so the one held here
     * is the only one on screen.
     */
    public static void showProcessDialog(Context context){
        dismissProcessDialog();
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

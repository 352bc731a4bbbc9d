package com.weltavel.towncashierdesk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.ToLoginActivity;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;

import org.json.JSONObject;

import app.screenshot.DeviceStateUtils;

import toast.ToastUtils;

/**
 * onCreateView runs bindViews (or getView), then setupViews (or setListener), then loadData (or
 * setData). setupViews relies on the views bound first, and loadData runs last so lists and paging
 * exist before the first request.
 */
public abstract class MvpBaseFragment extends Fragment  {
    /**
     * Used for side effects only: the result is always returned unchanged. Code 0 shows "info",
     * and code -5 goes to login. Non-JSON input is ignored.
     */
    public String checkResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") != 1) {
                // JSON without a "code" field reads as 0 and takes this branch.
                if (jsonObject.optInt("code") == 0) {
                    ToastUtils.show(getActivity(), jsonObject.optString("info"));
                }
                else if (jsonObject.optInt("code") == -5) {
                    redirectToLogin();
                }
            }
        } catch (Exception e) {}
        return result;
    }

    /** The screens call checkResponse under these names too. */
    public String baseDealResult(String result) {
        return checkResponse(result);
    }

    public String decodeResult(String result) {
        return checkResponse(result);
    }

    /** The activity the fragment is attached to; null before attach and after detach. */
    public FragmentActivity getAttachActivity() {
        return getActivity();
    }

    public void redirectToLogin() {
        // No redirect while KeyboardUtils.isTopActivity reports NavLoginActivity, which avoids
        // stacking login screens.
        if (!KeyboardUtils.isTopActivity(getActivity(), NavLoginActivity.class.getName())) {
            Intent mIntent = new Intent(getActivity(), ToLoginActivity.class);
            startActivity(mIntent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout params on the XML root are not applied.
        View contentView = View.inflate(getActivity(), getLayoutId(), null);
        boolean isTablet = DeviceStateUtils.isTablet(getActivity());
        bindViews(contentView);
        getView(contentView);
        setupViews();
        setListener();
        loadData(isTablet);
        setData(isTablet);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public void bindViews(View view) {
    }

    public void loadData(boolean isTablet) {
    }

    public void setupViews() {
    }

    /** The other screens' hooks: the layout, finding the views, listeners, then the first request. */
    protected int getLayoutResId() {
        return 0;
    }

    protected void getView(View view) {
    }

    protected void setListener() {
    }

    protected void setData(boolean isTablet) {
    }
}

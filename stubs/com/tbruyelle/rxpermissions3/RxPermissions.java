// Stand-in for RxPermissions (RxJava3): asks the activity's own permission request and answers with the real grant result.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getName();

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true once every permission is granted, false when any is refused. Permissions already granted
     * answer at once; the others go to the system's permission request.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= isGranted(permission);
            }
            if (allGranted) {
                return Observable.just(true);
            }
            return permissionsFragment().request(permissions);
        });
    }

    private RxPermissionsFragment permissionsFragment() {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}

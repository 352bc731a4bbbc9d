// Stand-in for RxPermissions' headless fragment: makes the permission request and hands its result to the waiting subscriber.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 42;

    private final Map<Integer, PublishSubject<Boolean>> pending = new HashMap<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    @SuppressWarnings("deprecation")
    Observable<Boolean> request(String[] permissions) {
        int requestCode = nextRequestCode++;
        PublishSubject<Boolean> subject = PublishSubject.create();
        pending.put(requestCode, subject);
        return subject.doOnSubscribe(disposable -> requestPermissions(permissions, requestCode));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishSubject<Boolean> subject = pending.remove(requestCode);
        if (subject == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}

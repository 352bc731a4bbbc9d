/*
 * Queues order IDs from start intents and sends them one at a time to the appPrint API. A new
 * request starts only after the previous one finishes. onStartCommand appends the ID to orderIds
 * and, when isRequesting is false, calls requestOrderDetail on the head. Both the success and
 * error callbacks go to requestNext, which drops the head and then either requests the next ID or
 * clears the flag. Results are observed on the main thread, so the list and the flag are only
 * touched there.
 */
package com.weltavel.towncashierdesk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

import app.di.ApiServiceProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GetOrderDetailService extends Service {
    /**
     * 将要请求的订单ID
     */
    public ArrayList<String> orderIds;
    /**
     * 是否正在请求数据的标记
     */
    public boolean isRequesting;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!=null){
            try {
                if (orderIds == null) {
                    orderIds = new ArrayList<>();
                }
                String orderId = intent.getStringExtra("orderId");
                orderIds.add(orderId);
                /*
                 若是没有正在请求数据，则开始去请求数据
                 */
                if (!isRequesting) {
                    // This always sends the head, not the new ID. For example, with A in flight, B
                    // is appended and waits; with an idle, empty queue the head is the ID just
                    // added.
                    requestOrderDetail(orderIds.get(0));
                }
            } catch (Exception e) {
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 标记为正在请求，并请求订单详情
     */
    public final void requestOrderDetail(String orderId) {
        isRequesting = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        ApiServiceProvider.instance.getApiService()
                .appPrint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> requestNext(), throwable -> requestNext());
    }

    /**
     * 请求完成后移除队首，继续请求下一个订单
     */
    private void requestNext() {
        orderIds.remove(0);
        if (orderIds.size() > 0) {
            requestOrderDetail(orderIds.get(0));
        } else {
            isRequesting = false;
        }
    }
}

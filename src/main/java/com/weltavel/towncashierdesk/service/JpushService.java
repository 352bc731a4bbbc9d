package com.weltavel.towncashierdesk.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光的后台服务 {@link cn.jpush.android.service.JCommonService}
 */
public class JpushService extends JCommonService {
}

package com.elvaren.community.service;

import cn.jpush.android.service.JCommonService;

/**
 * Overrides nothing, so JPush's JCommonService behaviour applies as inherited.
 */
public class CommonService extends JCommonService {



}

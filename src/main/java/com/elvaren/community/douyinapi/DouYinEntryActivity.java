/*
 * Adds no behaviour of its own; everything comes from DYCallbackActivity.
 */
package com.elvaren.community.douyinapi;

import com.umeng.socialize.douyin.DYCallbackActivity;

public class DouYinEntryActivity extends DYCallbackActivity {



}

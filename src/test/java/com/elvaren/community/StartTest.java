package com.elvaren.community;

import static org.junit.Assert.assertFalse;

import com.elvaren.community.ui.main.MainActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    /** A fresh install starts from the launcher, asks for consent, then shows the Discover feed. */
    @Test
    public void freshInstallAgreesAndSeesTheDiscoverFeed() {
        post(token(register("13800000901")), "第一次启动就能看到的帖子");

        MainActivity main = launchApp();
        waitFor("the privacy popup", () -> screenText(main).contains("隐私政策"));
        click(find(main, R.id.tv_close));
        waitFor("the published post in the feed", () -> screenText(main).contains("第一次启动就能看到的帖子"));
        assertFalse(screenText(main).contains("不同意并退出"));
    }
}

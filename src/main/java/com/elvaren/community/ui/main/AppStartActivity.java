/*
 * Dispatches an incoming launch and then closes itself. When the intent has a scheme and data,
 * articleId, userId and route are read from the URI's query; otherwise the field defaults (empty
 * ids, route "0") stay. If AppManager has no MainActivity, all three values go to MainActivity in
 * one bundle. Otherwise route "1" opens the article details with articleId, and route "2" opens a
 * user page with userId.
 */
package com.elvaren.community.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvaren.basiclib.utils.JumpItent;
import com.elvaren.community.manager.AppManager;
import com.elvaren.community.ui.home.discover.ArticleDetailsActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;

public class AppStartActivity extends AppCompatActivity {

    private String articleId = "";
    private String userId = "";
    private String route = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent != null && intent.getScheme() != null){
            if(intent.getData() != null){
                Uri uri = intent.getData();
                // getQueryParameter yields null for a missing key, so any of the three fields may
                // be null afterwards; the "1".equals and "2".equals checks below then match
                // nothing.
                articleId = uri.getQueryParameter("articleId");
                userId = uri.getQueryParameter("userId");
                route = uri.getQueryParameter("route");
            }
        }
        if (!AppManager.getInstance().hasActivity(MainActivity.class)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("articleId",articleId);
            bundle.putSerializable("userId",userId);
            bundle.putSerializable("route",route);
            JumpItent.jump(this, MainActivity.class, true,bundle);
        }else{
            if("1".equals(route)){
                Bundle bundle = new Bundle();
                bundle.putSerializable("articleId",articleId);
                JumpItent.jump(this, ArticleDetailsActivity.class,bundle);
            }
            if("2".equals(route)){
                Bundle bundle = new Bundle();
                bundle.putSerializable("userId",userId);
                JumpItent.jump(this, OwnPageActivity.class,bundle);
            }
        }
        // Called on every path, so this activity is closed right after dispatching.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent() calls return this newer intent.
        setIntent(intent);
    }
}

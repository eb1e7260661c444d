package com.elvaren.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvaren.community.ui.chat.ChatActivity;
import com.elvaren.community.ui.main.MainActivity;
import com.elvaren.community.ui.mine.OwnPageActivity;
import com.google.gson.JsonObject;

import io.openim.android.sdk.OpenIMClient;

/** What PeopleTest and PeopleChatTest share: relations, profiles, chats and rows. */
abstract class PeopleBase extends AppTestBase {

    static Bundle extra(String key, String value) {
        Bundle b = new Bundle();
        b.putSerializable(key, value);
        return b;
    }

    /** A user who logged in earlier starts the app; it logs him in again (also to IM) and loads his page data. */
    @Override
    protected MainActivity start(String phone) {
        MainActivity main = super.start(phone);
        waitFor("logged in to IM", () -> OpenIMClient.getInstance().getLoginStatus() == 3);
        return main;
    }

    /** asker asks for a friend relation and the other accepts, both through the server. */
    static void befriend(JsonObject asker, JsonObject other) {
        call("GET", "aicommunity/relation/addFriendRelation?relationType=1&beUserId=" + id(other), token(asker), null);
        call("GET", "aicommunity/relation/addRelation?id=" + id(asker), token(other), null);
    }

    OwnPageActivity profile(String userId) {
        OwnPageActivity page = launch(OwnPageActivity.class, extra("userId", userId));
        waitFor("the profile", () -> ((TextView) page.findViewById(R.id.tv_mine_name)).getText().length() > 0);
        return page;
    }

    ChatActivity openChat(OwnPageActivity page) {
        click(page.findViewById(R.id.tv_chat));
        return next(ChatActivity.class);
    }

    static boolean shown(Activity a, int id) {
        return shown(a.findViewById(id));
    }

    /** The view and all its parents are visible. */
    static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return v != null;
    }

    static View inRow(Activity a, String text, int id) {
        View r = row(a, text);
        return r == null ? null : r.findViewById(id);
    }
}

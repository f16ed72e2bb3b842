/*
 * Shows a page with one text field and one button; the click is handled by
 * FriendRecommendClickListener, which gets this activity and the field. The recommended friend and
 * the handler are private, and outside callback classes read or set them through the static
 * accessors.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.FriendRecommendCallback;
import unnamed.FriendRecommendClickListener;

public class FriendRecommendActivity extends AbstractActivity {
    private String recommendedFriend;
    /**
     * Built with this activity, so callbacks it handles can reach the activity through the static
     * accessors.
     */
    private Handler handler16 = new FriendRecommendCallback(this);

    public static String getRecommendedFriend(FriendRecommendActivity activity) {
        return activity.recommendedFriend;
    }

    /**
     * Returns the value it stores, for use inside an expression.
     */
    public static String setRecommendedFriend(FriendRecommendActivity activity, String friend) {
        activity.recommendedFriend = friend;
        return friend;
    }

    public static Handler getHandler(FriendRecommendActivity activity) {
        return activity.handler16;
    }

    @Override
    public void initViews(Bundle bundle) {
        this.setContentView(R.layout.friend_recommend_activity);
        Button button = (Button) this.findViewById(R.id.button1);
        EditText editText = (EditText) this.findViewById(R.id.editText1);
        button.setOnClickListener(new FriendRecommendClickListener(this, editText));
    }
}

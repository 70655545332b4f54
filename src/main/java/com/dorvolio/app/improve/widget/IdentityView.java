/*
 * A text label that shows a user's role for user types "1" and "2" and is GONE for every other
 * type or for a null user.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.bean.User;

/**
 * 用户的身份标签：系统管理员、部门管理员；普通用户不显示
 */
public class IdentityView extends AppCompatTextView {

    public IdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(User user) {
        String type = user == null ? null : user.getUserType();
        boolean shown = "1".equals(type) || "2".equals(type);
        setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            // Type "1" reads user_types[0] and type "2" reads user_types[1]; parseInt cannot fail
            // because only those two strings reach this line.
            setText(getResources().getStringArray(R.array.user_types)[Integer.parseInt(type) - 1]);
        }
    }
}

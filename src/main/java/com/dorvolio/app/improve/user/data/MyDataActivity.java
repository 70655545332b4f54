/*
 * Shows the profile of the User that show passes as a Serializable extra, filling the portrait,
 * name, mobile, department, gender and user type once in initWidget.
 */
package com.dorvolio.app.improve.user.data;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseTitleActivity;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.widget.PortraitView;

/**
 * 我的资料：头像、姓名、手机、部门、性别、身份
 */
public class MyDataActivity extends BaseTitleActivity {

    public static void show(Activity activity, User user) {
        activity.startActivity(new Intent(activity, MyDataActivity.class).putExtra("user", user));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data;
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_data;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Requires the "user" extra set by show, since every line below reads from it. Gender code
        // "2" shows female, "1" shows male, and anything else, null included, shows the unknown
        // text; the ternary yields a string resource id, so the int overload of setText is used.
        User user = (User) getIntent().getSerializableExtra("user");
        ((PortraitView) findViewById(R.id.iv_portrait)).setup(user);
        ((TextView) findViewById(R.id.tv_name)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_mobile)).setText(user.getMobile());
        ((TextView) findViewById(R.id.tv_dept)).setText(user.getDeptName());
        ((TextView) findViewById(R.id.tv_gender)).setText("2".equals(user.getGender()) ? R.string.register_female
                : "1".equals(user.getGender()) ? R.string.register_man : R.string.my_unknown);
        // Needs at least three entries: index 0 for admins, 1 for user type "2" and 2 for every
        // other user. The admin flag is checked first and wins over the type.
        String[] types = getResources().getStringArray(R.array.user_types);
        ((TextView) findViewById(R.id.tv_user_type)).setText(user.isAdmin() ? types[0] : "2".equals(user.getUserType()) ? types[1] : types[2]);
    }
}

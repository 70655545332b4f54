/*
 * Lets a logged-in user change their password by entering the old password and a new one.
 * initWidget registers focus listeners and text watchers on the two inputs. These show or hide the
 * delete icons, set the row backgrounds and switch the submit button between its default and
 * highlighted look. A click on submit runs submitNewPassword, which checks the input, the login
 * state, the account's company id and the network before it sends the request with
 * responseHandler. On success the handler clears the image disk cache, logs the user out, opens
 * the login screen and finishes this activity. onResume adds this activity as a global layout
 * listener on the title bar, and onDestroy removes it.
 */
package com.dorvolio.app.improve.account.activity;

import cz.msebera.android.httpclient.Header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.api.ApiRequests;
import com.dorvolio.app.improve.account.AccountManager;
import com.dorvolio.app.improve.account.base.AccountBaseActivity;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.event.LoginStateEvent;
import com.dorvolio.app.util.ImageUtils;
import com.dorvolio.app.util.KeyboardUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends AccountBaseActivity
    implements View.OnClickListener, View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

  /**
   * These fields are filled in by the view binding class. After that class's unbind they are null.
   */
  @BindView(R.id.ll_retrieve_bar)
  LinearLayout mLlRetrieveBar;
  @BindView(R.id.ll_old_password)
  LinearLayout llOldPassword;
  @BindView(R.id.et_old_password)
  EditText mEtOldPassword;
  @BindView(R.id.iv_old_password_del)
  ImageView mIvOldPasswordDel;
  @BindView(R.id.ll_reset_pwd)
  LinearLayout mLlResetPwd;
  @BindView(R.id.et_reset_pwd)
  EditText mEtResetPwd;
  @BindView(R.id.iv_reset_pwd_del)
  ImageView mIvResetPwdDel;
  @BindView(R.id.bt_reset_submit)
  Button mBtResetSubmit;

  /**
   * Starts this screen from any Context.
   */
  public static void show(Context context) {
    Intent intent = new Intent(context, ResetPasswordActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_reset_pwd;
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    // The bar title view is looked up inside the retrieve bar layout and set to an empty string.
    TextView tvBarTitle = mLlRetrieveBar.findViewById(R.id.tv_bar_title);
    tvBarTitle.setText("");
    //  输入框的焦点改变会调用此方法
    mEtOldPassword.setOnFocusChangeListener(this);
    // 输入框的内容改变会调用
    mEtOldPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // afterTextChanged runs after this method and sets the same icon again. For example,
        // clearing the field sets INVISIBLE here, and then GONE there.
        if (s.length() > 0) {
          mIvOldPasswordDel.setVisibility(View.VISIBLE);
        } else {
          mIvOldPasswordDel.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The submit is highlighted when the old password is not empty and the trimmed new password
        // has at least 6 characters. For example, "12345" keeps the default look and "123456"
        // highlights it.
        String pwd = mEtResetPwd.getText().toString().trim();
        int length = s.length();

        if (length > 0 && !TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
          //  显示删除按钮
          mIvOldPasswordDel.setVisibility(View.VISIBLE);
          llOldPassword.setBackgroundResource(R.drawable.input_bg_focus);
          mBtResetSubmit.setBackgroundResource(R.drawable.bg_logininput_pre);
          mBtResetSubmit.setTextColor(getResources().getColor(R.color.complete_white));
        } else {
          // When the old password is empty its delete icon is removed from the layout. In every
          // branch the row keeps the focused background.
          if (length <= 0) {
            mIvOldPasswordDel.setVisibility(View.GONE);
            llOldPassword.setBackgroundResource(R.drawable.input_bg_focus);
          } else {
            mIvOldPasswordDel.setVisibility(View.VISIBLE);
            llOldPassword.setBackgroundResource(R.drawable.input_bg_focus);
          }
          //  恢复为原来的颜色
          mBtResetSubmit.setBackgroundResource(R.drawable.bg_logininput_default);
          mBtResetSubmit.setTextColor(getResources().getColor(R.color.login_input_default_color));
        }
      }
    });
    mEtResetPwd.setOnFocusChangeListener(this);
    mEtResetPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The old password is trimmed here, but the new password's length is taken untrimmed. So
        // six typed characters, spaces included, along with a non-blank old password give the
        // highlighted button.
        String oldPassword = mEtOldPassword.getText().toString().trim();
        int length = s.length();

        if (length >= 6&&!TextUtils.isEmpty(oldPassword)) {
          //  显示删除按钮
          mIvResetPwdDel.setVisibility(View.VISIBLE);
          mLlResetPwd.setBackgroundResource(R.drawable.input_bg_focus);

          mBtResetSubmit.setBackgroundResource(R.drawable.bg_logininput_pre);
          mBtResetSubmit.setTextColor(getResources().getColor(R.color.complete_white));
        } else {
          // Unlike the old password row, a non-empty new password that is too short gets the
          // normal background. An empty one gets the focused background.
          if (length <= 0) {
            mIvResetPwdDel.setVisibility(View.GONE);
            mLlResetPwd.setBackgroundResource(R.drawable.input_bg_focus);
          } else {
            mIvResetPwdDel.setVisibility(View.VISIBLE);
            mLlResetPwd.setBackgroundResource(R.drawable.input_bg_normal);
          }
          //  恢复为原来的颜色
          mBtResetSubmit.setBackgroundResource(R.drawable.bg_logininput_default);
          mBtResetSubmit.setTextColor(getResources().getColor(R.color.login_input_default_color));
        }
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The listener is added on every resume. onDestroy removes it once.
    mLlRetrieveBar.getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 关闭软键盘
    if (getCurrentFocus() != null) {
      hideKeyboard(getCurrentFocus().getWindowToken());
    }
    mLlRetrieveBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  /**
   * One handler instance is shared by every submission. The wait dialog appears in onStart and is
   * hidden in both onFinish and onCancel, so it closes however the request ends.
   */
  private TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {

    @Override
    public void onStart() {
      super.onStart();
      // 显示进度条
      showWaitDialog(R.string.resetpwd_loading);
    }

    @Override
    public void onFinish() {
      super.onFinish();
      // 隐藏进度条
      hideWaitDialog();
    }

    @Override
    public void onCancel() {
      super.onCancel();
      // 隐藏进度条
      hideWaitDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
      requestFailureHint(throwable);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
      try {
        // The TypeToken keeps the generic type, so Gson parses the body as a ResultBean whose
        // payload is a String.
        Type type = new TypeToken<ResultBean<String>>() {
        }.getType();
        final ResultBean<String> resultBean = JsonUtils.getGson().fromJson(responseBody, type);

        // A reply that is not OK shows the server's message and leaves the user on this screen.
        if (resultBean.isOk()) {
          ToastUtils.showToast(getResources().getString(R.string.str_resetpwd_success), Toast.LENGTH_SHORT);
          ImageUtils.clearDiskCache(false);
          //  提示用户重新登陆
          AccountManager.logout(mBtResetSubmit, new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
              ToastUtils.showToast("请重新登陆！");
              //  发出登录状态变更的消息
              EventBus.getDefault().post(new LoginStateEvent());
            }
          });
          LoginActivity.show(ResetPasswordActivity.this);
          finish();
        } else {
          showToast(resultBean.getMessage());
        }
      } catch (Exception e) {
        e.printStackTrace();
        onFailure(statusCode, headers, responseBody, e);
      }
    }
  };

  @OnClick({R.id.tv_back, R.id.iv_old_password_del, R.id.bt_reset_submit, R.id.tv_forgot_password,
      R.id.iv_reset_pwd_del, R.id.tv_extra})
  @Override
  public void onClick(View view) {
    // Dispatches by view id for the six views bound to this method.
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.iv_old_password_del:
        // Clearing the text fires the text watcher, which resets the delete icon and the submit
        // button's look.
        mEtOldPassword.setText(null);
        break;
      case R.id.bt_reset_submit:
        submitNewPassword();
        break;
      case R.id.tv_forgot_password:
        // 忘记密码
        Intent intent = new Intent();
        // Opens a fixed password-reset web page in whatever app handles VIEW intents for that
        // address.
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse("https://www.bravevel.net/home/reset-pwd");
        intent.setData(contentUrl);
        startActivity(intent);
        break;
      case R.id.iv_reset_pwd_del:
        mEtResetPwd.setText(null);
        break;
      case R.id.tv_extra:
        // tv_extra only hides the soft keyboard. It does nothing when no view has focus.
        if (getCurrentFocus() != null) {
          hideKeyboard(getCurrentFocus().getWindowToken());
        }
        break;
    }
  }

  /**
   * 提交更改密码
   */
  private void submitNewPassword() {
    // Both values are trimmed and only checked for emptiness. The six-character rule used for the
    // button highlight is not applied, so a new password such as "abc" is still sent.
    String oldPassword = mEtOldPassword.getText().toString().trim();
    String newPassword = mEtResetPwd.getText().toString().trim();
    if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
      ToastUtils.showToast("旧密码和新密码都不能为空！");
    } else {
      // The checks run in order: login state, company id, then network. Any failure shows a toast
      // and returns before the request is sent.
      if (AccountManager.isLoggedIn()) {                 // 已登录
        // The company id is checked for null first because it is unboxed for the comparison with
        // 3.
        if (AccountManager.getCurrentUser().getCompanyId() != null && AccountManager.getCurrentUser().getCompanyId() == 3) {  //  本账号用于演示，不能修改密码
          ToastUtils.showToast("本帐号用于演示，不能修改密码！");
          return;
        }
      } else {
        ToastUtils.showToast("请登陆后再进行重置密码操作！");
        return;
      }

      if (!KeyboardUtils.isNetworkAvailable()) {
        // 检测网络，并提示用户
        showToastRes(R.string.tip_network_error);
        return;
      }
      // The result comes back through responseHandler's callbacks.
      ApiRequests.resetPasswordWithOld(oldPassword, newPassword, responseHandler);
    }
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // When a field gains focus, its row is activated and the other row is deactivated. Losing
    // focus changes nothing, so the last state stays until another field gains focus.
    switch (view.getId()) {
      case R.id.et_old_username:
        if (hasFocus) {
          llOldPassword.setActivated(false);
          mLlResetPwd.setActivated(false);
        }
        break;
      case R.id.et_old_password:
        // 旧密码
        if (hasFocus) {                          //  获得焦点
          llOldPassword.setActivated(true);
          mLlResetPwd.setActivated(false);
        }
        break;
      case R.id.et_reset_pwd:
        if (hasFocus) {
          mLlResetPwd.setActivated(true);
          llOldPassword.setActivated(false);
        }
        break;
    }
  }

  @Override
  public void onGlobalLayout() {
  }
}

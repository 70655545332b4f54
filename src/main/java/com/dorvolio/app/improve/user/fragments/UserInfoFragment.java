/*
 * Shows the signed-in user's profile page and routes its taps to other screens: portrait, name,
 * activity counts, balance, unread-message badge and admin-only statistics rows. Login state is
 * read from AccountManager each time the page is drawn: showUser fills the views for a signed-in
 * user, and showLoggedOut resets them. The profile fetch and the portrait upload share one HTTP
 * handler, and the isUploading flag tells it which request is running. The balance is reloaded on
 * resume and on each AccountChangeEvent from EventBus. Unread counts come in through
 * NoticeManager.
 */
package com.dorvolio.app.improve.user.fragments;

import cz.msebera.android.httpclient.Header;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.dorvolio.app.improve.account.activity.LoginActivity;
import com.dorvolio.app.improve.account.activity.ResetPasswordActivity;
import com.dorvolio.app.improve.utils.JsonUtils;
import com.dorvolio.app.improve.bean.User;
import com.dorvolio.app.improve.bean.base.ResultBean;
import com.dorvolio.app.improve.base.fragments.BaseFragment;
import com.dorvolio.app.improve.event.AccountChangeEvent;
import com.dorvolio.app.improve.main.FeedBackActivity;
import com.dorvolio.app.improve.media.SelectImageActivity;
import com.dorvolio.app.improve.media.config.ImagePickerOptions;
import com.dorvolio.app.improve.notice.NoticeCount;
import com.dorvolio.app.improve.notice.NoticeManager;
import com.dorvolio.app.improve.recharge.AccountBalance;
import com.dorvolio.app.improve.recharge.AccountBalanceActivity;
import com.dorvolio.app.improve.stats.ProgressListActivity;
import com.dorvolio.app.improve.stats.StatsListActivity;
import com.dorvolio.app.improve.user.activities.UserFansActivity;
import com.dorvolio.app.improve.user.activities.UserFollowsActivity;
import com.dorvolio.app.improve.user.activities.UserMessageActivity;
import com.dorvolio.app.improve.user.activities.UserTweetActivity;
import com.dorvolio.app.improve.user.collection.UserCollectionActivity;
import com.dorvolio.app.improve.user.data.MyDataActivity;
import com.dorvolio.app.improve.dialog.ConfirmDialog;
import com.dorvolio.app.improve.utils.DisplayUtils;
import com.dorvolio.app.improve.widget.PortraitView;
import com.dorvolio.app.interfaces.Refreshable;
import com.dorvolio.app.ui.ActionDialog;
import com.dorvolio.app.util.ImageUtils;
import com.dorvolio.app.util.KeyboardUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 用户信息<br>
 * 显示用户信息如：用户姓名，头像等
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener, Refreshable, NoticeManager.Listener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_logo_setting)
    ImageView mIvLogoSetting;
    @BindView(R.id.iv_logo_zxing)
    ImageView mIvLogoZxing;
    @BindView(R.id.fl_userinfo_head_container)
    FrameLayout mFlUserInfoHeadContainer;
    @BindView(R.id.portraitview)
    PortraitView mPortrait;
    @BindView(R.id.fl_userinfo_icon_container)
    LinearLayout mFlUserInfoIconContainer;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.rl_show_info)
    LinearLayout mRlShowInfo;
    @BindView(R.id.tv_balance)
    TextView mBalance;
    @BindView(R.id.line_about)
    View mAboutLine;
    @BindView(R.id.lay_aboutCount)
    LinearLayout mLayAboutCount;
    @BindView(R.id.tv_TweetCount)
    TextView mTvTweetCount;
    @BindView(R.id.tv_FavoriteCount)
    TextView mTvFavoriteCount;
    @BindView(R.id.tv_followCount)
    TextView mTvFollowCount;
    @BindView(R.id.tv_followerCount)
    TextView mTvFollowerCount;

    @BindView(R.id.tv_mes)
    TextView mMesView;

    @BindView(R.id.tv_fans)
    TextView mFansView;

    /**
     * Created lazily by showProgress and reused for every later call; the shared handler's
     * onFinish dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * The last user passed to showUser; the profile-details and save-portrait actions read it and
     * skip their work while it is still null.
     */
    private User user;
    @BindView(R.id.ll_statsInfo)
    LinearLayout mLLStatsInfo;
    @BindView(R.id.ll_progress)
    LinearLayout mLLProgress;
    @BindView(R.id.line_stats)
    View mLineStats;

    /**
     * 用户头像的临时存储
     */
    private File portraitFile;
    /**
     * Set by uploadPortrait just before the request, so the shared handler's callbacks can tell an
     * upload from a plain profile fetch.
     */
    private boolean isUploading;

    /**
     * Handles both requests that return a ResultBean<User>: fetchUserInfo and uploadPortrait.
     * Progress, error toasts and temp-file cleanup happen only while isUploading is set, so a
     * background fetch stays silent.
     */
    private TextHttpResponseHandler uploadHandler = new TextHttpResponseHandler() {
        @Override
        public void onStart() {
            super.onStart();
            if (isUploading) {
                showProgress(R.string.upload_icon);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (isUploading) {
                Toast.makeText(getActivity(), R.string.toast_fail_to_upload_icon, 0).show();
                deleteTempFile();
            }
        }

        // A parse error or null response lands in the catch block and is handed to onFailure, so
        // an upload with an unreadable reply still shows the failure toast and deletes the temp
        // file.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                Type type = new TypeToken<ResultBean<User>>() {
                }.getType();
                ResultBean<User> response = JsonUtils.getGson().fromJson(responseString, type);
                // On success the returned user is drawn and also saved through AccountManager, so
                // later resumes that read getCurrentUser show the new data.
                if (response.isOk()) {
                    User result = response.getResult();
                    showUser(result);
                    AccountManager.saveUser(result);
                } else if (isUploading) {
                    ToastUtils.showToast("上传头像失败：" + response.getMessage());
                }
                // The temporary portrait file is removed whether the server accepted it or not.
                if (isUploading) {
                    deleteTempFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(statusCode, headers, responseString, e);
            }
        }

        // onFinish runs after both success and failure, so the flag is cleared and the dialog
        // closed on either path.
        @Override
        public void onFinish() {
            super.onFinish();
            if (isUploading) {
                isUploading = false;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };


    /**
     * 清理上传头像的临时文件
     */
    private void deleteTempFile() {
        // Checks both null and existence, so calling it twice or before any upload does nothing.
        if (portraitFile != null && portraitFile.exists()) {
            portraitFile.delete();
        }
    }

    private int tabIndex;
    private int tabCount;

    private float startX;
    private float startY;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Starts hidden; showUser shows the counts and showLoggedOut hides them again.
        mLayAboutCount.setVisibility(View.GONE);
        // Runs before the views are used, so the top block clears the status bar from the first
        // frame.
        adjustTopPadding();
        // Paired with the unregister in onDestroyView, so onBalanceChanged receives events only
        // while this view exists.
        EventBus.getDefault().register(this);
        // The fans badge stays hidden, keeping its space, until onNoticeCountChanged reports a
        // count.
        if (mFansView != null) {
            mFansView.setVisibility(View.INVISIBLE);
        }
        // 未读消息数打开我的消息
        mMesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMessageActivity.show(getActivity());
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Paired with removeListener in onDestroy, which outlives the view; onNoticeCountChanged
        // therefore null-checks the bound views.
        NoticeManager.addListener(this);
        refreshUserInfo();
    }

    /**
     * Fetches the account balance and writes it to mBalance with two decimals, rounded half up:
     * 12.345 becomes "12.35" and a null balance becomes "0.00".
     */
    private void loadBalance() {
        ApiRequests.getAccountInfo(new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<AccountBalance>>() {
                    }.getType();
                    final ResultBean<AccountBalance> resultBean = JsonUtils.getGson().fromJson(responseString, type);
                    // A non-ok or null result leaves the previously shown balance in place.
                    if (resultBean != null && resultBean.isOk()) {
                        AccountBalance ab = resultBean.getResult();
                        if (ab.getBalance() != null) {
                            mBalance.setText(ab.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        } else {
                            mBalance.setText("0.00");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }


            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // Network and parse failures leave the balance text unchanged.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_userinfo;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears an upload flag left from before the pause, unless the picked file is still being
        // uploaded (the picker hands it over before this resume).
        if (portraitFile == null || !portraitFile.exists()) {
            isUploading = false;
        }
        // The statistics and progress entries are shown only to logged-in admins, and this is
        // checked again on every resume.
        if (!AccountManager.isLoggedIn() || !AccountManager.getCurrentUser().isAdmin()) {
            mLineStats.setVisibility(View.GONE);
            mLLStatsInfo.setVisibility(View.GONE);
            mLLProgress.setVisibility(View.GONE);
        } else {
            mLineStats.setVisibility(View.VISIBLE);
            mLLStatsInfo.setVisibility(View.VISIBLE);
            mLLProgress.setVisibility(View.VISIBLE);
        }

        // The cached user is drawn right away; only the balance is reloaded from the network here,
        // while a fresh profile fetch happens in loadData and refresh.
        if (AccountManager.isLoggedIn()) {
            showUser(AccountManager.getCurrentUser());
            loadBalance();
        } else {
            showLoggedOut();
        }
    }

    /**
     * Draws the cached user first, then asks the server for a fresh copy, which the shared handler
     * draws again and saves on success.
     */
    private void refreshUserInfo() {
        if (AccountManager.isLoggedIn()) {
            showUser(AccountManager.getCurrentUser());
            fetchUserInfo();
        } else {
            showLoggedOut();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!AccountManager.isLoggedIn()) {
            // 显示未登录状态
            showLoggedOut();
        }
    }

    /**
     * Unregistering here, not in onDestroy, keeps EventBus from calling loadBalance after the
     * bound views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NoticeManager.removeListener(this);
    }

    /**
     * The user's statistics must be non-null, since every count reads getStatistics.
     */
    private void showUser(User se) {
        mPortrait.setup(se);
        mPortrait.setVisibility(View.VISIBLE);
        String nameStr = se.getName();
        // When the name is empty, the mobile number is masked by keeping its first three
        // characters and the characters from index 7 to 10: "12345678901" becomes "123****8901".
        if (nameStr == null || nameStr.equals("")) {
            // 没有昵称时显示打码后的手机号
            String mobile = se.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                nameStr = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            }
        }
        mTvName.setText(nameStr);
        mTvName.setVisibility(View.VISIBLE);
        mAboutLine.setVisibility(View.VISIBLE);
        // Undoes the hiding done by initView and showLoggedOut.
        mLayAboutCount.setVisibility(View.VISIBLE);
        mTvTweetCount.setText(formatCount(se.getStatistics().getTweet()));
        mTvFavoriteCount.setText(formatCount(se.getStatistics().getCollect()));
        mTvFollowCount.setText(formatCount(se.getStatistics().getFollow()));
        mTvFollowerCount.setText(formatCount(se.getStatistics().getFans()));
        this.user = se;
    }

    /**
     * Counts up to 1000 are shown as they are; larger counts are cut to hundreds. 1234 gives i=12,
     * ti=2, k=1, so "1.2k"; 2050 gives ti=0, so "2k"; 15000 gives k=15, above 9, so "15k" with no
     * decimal.
     */
    private String formatCount(long count) {
        String t = "" + count;
        if (count > 1000) {
            int i = (int) (count / 100);
            int ti = i % 10;
            int k = i / 10;
            if (k > 9) {
                t = String.valueOf(k);
            } else if (ti == 0) {
                t = String.valueOf(k);
            } else {
                t = k + "." + ti;
            }
            t += "k";
        }
        return t;
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        // Skipped quietly when offline or logged out, so a pull to refresh then leaves the cached
        // data on screen.
        if (KeyboardUtils.isNetworkAvailable() && AccountManager.isLoggedIn()) {
            ApiRequests.getCurrentUserInfo(uploadHandler);
        }
    }

    /**
     * 用户未登录的显示
     */
    private void showLoggedOut() {
        mPortrait.setImageResource(R.mipmap.default_userfigure);
        mTvName.setText(R.string.please_login);
        // Sets the font size for the "please log in" text.
        mTvName.setTextSize(16);
        mTvScore.setVisibility(View.INVISIBLE);
        mLayAboutCount.setVisibility(View.GONE);
        mAboutLine.setVisibility(View.GONE);
    }

    /**
     * 顶部留出状态栏的高度
     */
    private void adjustTopPadding() {
        if (mRlShowInfo != null) {
            // Only the top padding is replaced by the status-bar height; the left, right and
            // bottom paddings are kept.
            int statusBarHeight = DisplayUtils.getStatusBarHeight(getContext());
            mRlShowInfo.setPadding(mRlShowInfo.getPaddingLeft(), statusBarHeight, mRlShowInfo.getPaddingRight(), mRlShowInfo.getPaddingBottom());
        }
    }

    /**
     * The binding class attaches these ids to this method through a debounced listener.
     */
    @OnClick({R.id.iv_logo_setting, R.id.iv_logo_zxing, R.id.portraitview,
            R.id.lay_myTxt, R.id.lay_tweet, R.id.lay_collection, R.id.lay_follows, R.id.lay_fans, R.id.rl_feedback,
            R.id.rl_settings, R.id.rl_reset_password, R.id.rl_stats, R.id.rl_progress, R.id.rl_statsdetail, R.id.rl_balance})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This entry is checked before the login check, so it also works when signed out.
        if (id == R.id.iv_logo_setting) {
            ImageUtils.openQrCode(getActivity());
            return;
        }
        // 其余入口都需要先登录
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(getActivity());
            return;
        }
        switch (id) {
            case R.id.iv_logo_zxing:
                new ActionDialog(getActivity()).show();
                break;
            case R.id.portraitview:
                showPortraitOptions();
                break;
            case R.id.lay_collection:
                UserCollectionActivity.show(getActivity());
                break;
            case R.id.lay_fans:
                UserFansActivity.show(getActivity(), AccountManager.getUserId());
                break;
            case R.id.lay_follows:
                UserFollowsActivity.show(getActivity(), AccountManager.getUserId());
                break;
            case R.id.lay_tweet:
                UserTweetActivity.show(getActivity(), AccountManager.getUserId());
                break;
            case R.id.rl_feedback:
                FeedBackActivity.show(getActivity(), 1);
                break;
            case R.id.rl_balance:
                AccountBalanceActivity.start(getActivity());
                break;
            case R.id.rl_progress:
                ProgressListActivity.start(getActivity(), 0);
                break;
            case R.id.rl_reset_password:
                ResetPasswordActivity.show(getActivity());
                break;
            case R.id.rl_settings:
                ImageUtils.openQrCode(getActivity());
                break;
            case R.id.rl_stats:
                StatsListActivity.start(getActivity(), 0);
                break;
            case R.id.lay_myTxt:
                // The details screen needs a user object, so a tap before showUser has run does
                // nothing.
                if (user != null) {
                    MyDataActivity.show(getActivity(), user);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 头像操作选项：选择图片上传或处理当前头像
     */
    private void showPortraitOptions() {
        // Repeats the login check so the dialog is never shown to a signed-out user, even if
        // called from elsewhere.
        if (!AccountManager.isLoggedIn()) {
            LoginActivity.show(getActivity());
            return;
        }
        ConfirmDialog.showOptions(getActivity(),
                getString(R.string.portrait_upload_dialog_title),
                getResources().getStringArray(R.array.icon_options),
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Option 0 picks one image, cropped to 700 by 700, and uploads it
                                // as soon as the picker returns.
                                SelectImageActivity.
                                        show(getContext(), new ImagePickerOptions.Builder()
                                                .setMaxCount(1)
                                                .setCrop(true)
                                                .setCropSize(700, 700)
                                                .setCallback(new ImagePickerOptions.OnPickListener() {
                                                    @Override
                                                    public void onPicked(String[] paths) {
                                                        // Only the first path is used, since the picker is
                                                        // limited to one image.
                                                        String path = paths[0];
                                                        uploadPortrait(new File(path));
                                                    }
                                                }).build());
                                break;
                            case 1:
                                // Option 1 saves the current portrait image, and only when the
                                // user has a non-empty portrait URL.
                                if (user != null && !TextUtils.isEmpty(user.getPortrait())) {
                                    ImageUtils.saveImage(getActivity(), user.getPortrait());
                                }
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 打开相机界面
     */
    private void openCamera() {
        // Starts the system camera with request code 1.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 1);
    }

    /**
     * 打开一个PROGRESS
     *
     * @return 返回对话框，若需要修改进度，可以根据返回的对话框进行操作
     */
    public ProgressDialog showProgress(int resId) {
        String message = getResources().getString(resId);
        // The dialog is built once with the first message; later calls only swap the message text.
        if (progressDialog == null) {
            progressDialog = ConfirmDialog.createProgressDialog(getActivity(), message, false);
        }
        progressDialog.setMessage(message);

        progressDialog.show();
        return progressDialog;
    }

    /**
     * 上传头像
     */
    private void uploadPortrait(File file) {
        // Rejects a null, missing or zero-length file with a toast and sends nothing, so
        // isUploading stays false.
        if (file == null || !file.exists() || file.length() == 0) {
            ToastUtils.showToast(getString(R.string.toast_fail_to_get_icon));
        } else {
            // The flag and file are set before the request starts, because the handler's onStart
            // reads the flag to show the progress dialog.
            isUploading = true;
            portraitFile = file;
            ApiRequests.uploadUserIcon(file, uploadHandler);
        }
    }

    /**
     * Any exception from starting the camera is shown as the same no-permission toast as a denial.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        try {
            openCamera();
        } catch (Exception e) {
            Toast.makeText(getContext(), R.string.camera_no_permission, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getContext(), R.string.camera_no_permission, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onNoticeCountChanged(NoticeCount count) {
        if (mMesView != null) {
            // 显示未读消息总数
            int total = count.getCommentCount() + count.getLetterCount() + count.getSystemCount();
            mMesView.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            String text = String.valueOf(total);
            mMesView.setText(text);
        }
        if (mFansView != null) {
            // 动态设置粉丝tab的粉丝数字
            int sum = count.getFansCount();
            // A zero fans count hides this badge with GONE, unlike initView, which uses INVISIBLE.
            mFansView.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
            String text = String.valueOf(sum);
            mFansView.setText(text);
        }
    }

    @Override
    public void refresh() {
        // 刷新用户信息
        fetchUserInfo();
    }

    /**
     * Delivered on the main thread, so the request starts from the UI thread like the other
     * loadBalance calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceChanged(AccountChangeEvent evt) {
        loadBalance();
    }
}

/*
 * View side of the event sign-up screen. It forwards button taps to a presenter and draws whatever
 * the presenter pushes back: the event, the applicant's fields, the status code and text,
 * messages, and the sign-in and invitation screens. The presenter attaches itself through
 * setPresenter when it is built, so it must exist before any tap. mSubBean, kept from showSubBean,
 * is what showInvitation later needs.
 */
package com.dorvolio.app.improve.user.sign.up;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;
import com.dorvolio.app.improve.base.fragments.BaseFragment;
import com.dorvolio.app.improve.bean.EventSignIn;
import com.dorvolio.app.improve.bean.SubBean;
import com.dorvolio.app.improve.user.sign.InvitationActivity;
import com.dorvolio.app.improve.user.sign.in.SignInInfoActivity;

import java.util.Map;

/**
 * 报名页：活动、报名人的资料和报名状态；报名或取消报名
 */
public class SignUpFragment extends BaseFragment implements SignUpContract.SignUpView, View.OnClickListener {

    TextView mTextEventName;
    TextView mTextName;
    TextView mTextWork;
    TextView mTextDate;
    TextView mTextPhone;
    TextView mTextCompany;
    TextView mTextStatus;
    TextView mTextRemark;
    Button mBtnSignUp;
    Button mBtnCalcen;

    private SignUpContract.SignUpPresenter mPresenter;
    private SubBean mSubBean;
    private long mEventId;

    /**
     * @param type 报名的类型，1 活动报名
     */
    public static SignUpFragment newInstance(int type) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    public void setPresenter(SignUpContract.SignUpPresenter presenter) {
        // Called from the SignUpPresenterImpl constructor.
        mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The event id is read from the host Activity's "id" extra on every tap, and is 0 when
        // that extra is missing.
        mEventId = getActivity().getIntent().getLongExtra("id", 0);
        // Any clicked view other than btn_sign_up is treated as the cancel button.
        if (v.getId() == R.id.btn_sign_up) {
            mPresenter.signUp(mEventId);
        } else {
            mPresenter.cancelSignUp(mEventId);
        }
    }

    @Override
    public void showEventSignIn(EventSignIn bean) {
        SignInInfoActivity.show(getActivity(), bean);
    }

    @Override
    public void showFields(Map<String, String> map) {
        // A key missing from the map yields null, which leaves that field empty.
        mTextName.setText(map.get("name"));
        mTextWork.setText(map.get("work"));
        mTextPhone.setText(map.get("phone"));
        mTextCompany.setText(map.get("company"));
        mTextRemark.setText(map.get("remark"));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 0 未报名：可报名；1 已报名：可取消；2 已签到：都不可
     */
    @Override
    public void showStatusCode(int code) {
        // Codes other than 0 and 1 hide both buttons; for example code 2 leaves only the status
        // text.
        mBtnSignUp.setVisibility(code == 0 ? View.VISIBLE : View.GONE);
        mBtnCalcen.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStatusText(String s) {
        mTextStatus.setText(s);
    }

    @Override
    public void showSubBean(SubBean bean) {
        // Kept for showInvitation, which reads the invitation image from it.
        mSubBean = bean;
        mTextEventName.setText(bean.getTitle());
        mTextDate.setText(bean.getPubDate());
    }

    /**
     * 报名成功后看邀请函
     */
    void showInvitation() {
        // Does nothing until the event info has arrived through showSubBean.
        if (mSubBean != null) {
            InvitationActivity.show(getActivity(), mSubBean.getImg());
        }
    }
}

/*
 * Declares the roles for the sign-up screen. The presenter takes an event id to sign up, cancel,
 * check status or load info, and the view offers show methods for the results. EmptyStateView is a
 * separate callback for error and empty states, and SignUpInfoActivity implements it.
 */
package com.dorvolio.app.improve.user.sign.up;

import com.dorvolio.app.improve.base.BasePresenter;
import com.dorvolio.app.improve.base.BaseView;
import com.dorvolio.app.improve.bean.EventSignIn;
import com.dorvolio.app.improve.bean.SubBean;

import java.util.Map;

interface SignUpContract {
    interface SignUpView extends BaseView<SignUpPresenter> {

        void showEventSignIn(EventSignIn bean);

        void showFields(Map<String, String> map);

        void showMessage(String msg);

        void showStatusCode(int code);

        void showStatusText(String s);

        void showSubBean(SubBean bean);
    }

    interface SignUpPresenter extends BasePresenter {

        void signUp(long id);

        void cancelSignUp(long id);

        void checkStatus(long id);

        void loadInfo(long id);
    }

    interface EmptyStateView {
        void showError();

        void showErrorType(int type);
    }
}

/*
 * Hosts a SignUpFragment above an empty-state layout and wires both to one SignUpPresenterImpl.
 * initData reads the id and type extras, adds the fragment, builds the presenter with the fragment
 * as its view and this activity as its EmptyStateView, and then loads info for the id. The
 * empty-state callbacks only change the layout's error type, and they do nothing when mEmptyLayout
 * is null.
 */
package com.dorvolio.app.improve.user.sign.up;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.dorvolio.app.R;
import com.dorvolio.app.improve.base.activities.BaseActivity;
import com.dorvolio.app.ui.empty.EmptyLayout;

public class SignUpInfoActivity extends BaseActivity implements SignUpContract.EmptyStateView {

    /**
     * The screen is started for a result with request code 2, so the caller's onActivityResult
     * gets this screen's result under that code.
     */
    public static void start(Activity ctx, long id, int type) {
        Intent intent = new Intent(ctx, SignUpInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        ctx.startActivityForResult(intent, 2);
    }

    private SignUpContract.SignUpPresenter presenter;

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras fall back to id 0 and type 1.
        long id = getIntent().getLongExtra("id", 0);
        int type = getIntent().getIntExtra("type", 1);
        SignUpFragment fragment = SignUpFragment.newInstance(type);
        addFragment(R.id.container, fragment);
        // The presenter needs the fragment before it is created, so the fragment must exist before
        // loadInfo runs.
        presenter = new SignUpPresenterImpl(fragment, this);
        presenter.loadInfo(id);
        // Tapping the empty layout reloads unless it is already in state 2
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyLayout.getErrorState() != 2) {
                    // The layout switches to the loading state first, so the reload shows progress
                    // while the request runs.
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    presenter.loadInfo(id);
                }
            }
        });
    }

    @Override
    public void showError() {
        // mEmptyLayout is null before binding and after the binding's unbind, so a late presenter
        // callback is ignored instead of crashing.
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public void showErrorType(int type) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setErrorType(type);
        }
    }
}

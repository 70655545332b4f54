/*
 * Optionally installs a toolbar: if the layout contains R.id.toolbar, it becomes the support
 * action bar, with the up arrow shown and the title hidden. Pressing up finishes the activity.
 */
package com.dorvolio.app.improve.base.activities;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.dorvolio.app.R;

public abstract class BaseToolbarActivity extends BaseActivity {

    protected Toolbar toolbar;

    @Override
    protected void initWindow() {
        super.initWindow();
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes first, then returns the parent's result.
        finish();
        return super.onSupportNavigateUp();
    }

}

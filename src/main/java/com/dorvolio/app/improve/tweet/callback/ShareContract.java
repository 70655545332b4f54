/*
 * Pairs a share view with its presenter. The presenter's lifecycle methods line up with Android
 * lifecycle callbacks, and bind() gives it the view along with the URL, images, share entity and
 * text it works with.
 */
package com.dorvolio.app.improve.tweet.callback;

import android.content.Context;
import android.os.Bundle;

import com.dorvolio.app.improve.bean.simple.About;

public interface ShareContract {
    interface ShareView {

        ShareContract.SharePresenter getPresenter();

        Context getContext();

        String getShareUrl();

        boolean isShareEnabled();

        boolean isLoading();

        /**
         * The isAppear flag is passed along with the share entity and the text.
         */
        void showShare(About.Share shareEntity, boolean isAppear);

        void showText(String text, boolean isAppear);

        void showImages(String[] images);

        String[] getImages();

        void hideShare();
    }

    interface SharePresenter {

        void onStart();

        void onCreate(Bundle savedInstanceState);

        void bind(ShareContract.ShareView shareView, String url, String[] images, About.Share share,
                String text);

        void onStop();

        void onSaveState(Bundle outState);

        void onDestroy();
    }
}

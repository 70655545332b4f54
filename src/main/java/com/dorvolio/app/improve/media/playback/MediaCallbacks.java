/*
 * Callback contracts for media playback: a controller that plays, pauses and stops, and listeners
 * told of completion or error.
 */
package com.dorvolio.app.improve.media.playback;

public interface MediaCallbacks {

    interface MediaController {

        void addListener(PlaybackListener listener);

        void play();

        void pause();

        void stop();
    }

    interface PlaybackListener {
        void onComplete();

        void onError();
    }

}

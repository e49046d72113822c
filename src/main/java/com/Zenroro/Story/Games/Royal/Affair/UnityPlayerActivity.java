/*
 * Builds one UnityPlayer on create, with this activity as its context, and makes it the whole
 * content view; the protected field keeps it reachable after onCreate.
 */
package com.Zenroro.Story.Games.Royal.Affair;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's launcher activity: it shows the Unity engine's player.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}

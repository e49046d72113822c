// Stand-in for the Unity engine's player view, which this build cannot get: the game's screen,
// here one solid colour.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        // Draws one colour and runs no engine, unlike Unity's player.
        setBackgroundColor(Color.rgb(63, 81, 181));
    }
}

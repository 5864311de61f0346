package lk.bhasha.sdk;

import android.content.Context;

/**
 * Stand-in for the SDK's text renderer, which can't be had here. Text is shown as it came, in
 * Unicode, so the renderer's own encoding is not applied.
 */
public class SettRenderingEngine {

    public SettRenderingEngine(Context context) {
    }

    public String getSettString(String text) {
        return text;
    }
}

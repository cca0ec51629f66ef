// Stand-in for GSYVideoPlayer (not served): told when the full-screen lock is toggled. This
// stand-in has no lock button, so nothing calls it.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    void onClick(View view, boolean lock);
}

/*
 * Stand-in for the third-party Banner library (com.to.aboomy.banner), which no registry reachable
 * here serves: only what this app calls.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one page of a Banner.
 */
public interface HolderCreator {

    View createView(Context context, int index, Object o);
}

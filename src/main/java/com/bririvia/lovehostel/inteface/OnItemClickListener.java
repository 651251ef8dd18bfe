/*
 * Callback that reports a tapped item's view and position, or a deleted item's position.
 */
package com.bririvia.lovehostel.inteface;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);

    void onDeleteClick(int position);
}

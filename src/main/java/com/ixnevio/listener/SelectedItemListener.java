/*
 * Callback reporting which side, list position and record were selected.
 */
package com.ixnevio.listener;

import com.ixnevio.model.Record;

public interface SelectedItemListener {

    void selectedItem(boolean fromLang, int position, Record llModel);
}
